package shared

import android.widget.TextView
import formsmodel.FormContent

/**
 * Called when a checkbox of a form's checkbox field changes ([branch] 16): the option's label is
 * added to or removed from [answers], and [summary] shows the checked labels.
 */
class ViewAction(
    val answers: ArrayList<Any?>,
    val builder: Any?,
    val summary: TextView,
    val field: FormContent.Field,
    val branch: Int,
) : (Any?, Boolean) -> Unit {
    override fun invoke(option: Any?, isChecked: Boolean) {
        val label = (option as FormContent.Option).label
        if (isChecked) {
            if (!answers.contains(label)) answers.add(label)
        } else {
            answers.remove(label)
        }
        summary.text = answers.joinToString(", ")
    }
}
