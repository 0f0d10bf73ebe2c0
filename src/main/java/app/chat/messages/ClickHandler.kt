package app.chat.messages

import android.view.View
import android.widget.ImageView
import com.branelor.media.forms.ui.FormsFragment
import formbuilder.FormBuilder
import formsmodel.FormContent

/**
 * Click listeners of the built form; [branch] selects which one runs. Branch 4 opens or closes a
 * field's choices, branch 5 sends the form's answers.
 */
class ClickHandler(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val branch: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (branch) {
            4 -> {
                val choices = second as View
                val arrow = third as ImageView
                val open = choices.visibility != View.VISIBLE
                choices.visibility = if (open) View.VISIBLE else View.GONE
                arrow.rotation = if (open) 180f else 0f
            }

            else -> {
                // Answers are keyed by field id; fields without an input (labels) send nothing.
                val fragment = first as FormsFragment
                val builder = second as FormBuilder
                val content = third as FormContent
                val answers = builder.inputs.groupBy { it.fieldId }
                    .mapValues { (_, inputs) -> inputs.joinToString(" - ") { it.value() } }
                fragment.viewModel.submit(content, answers)
            }
        }
    }
}
