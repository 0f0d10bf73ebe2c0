package listeners

import android.view.View
import app.questionnaire.holder.SectionHolder

/** Click on a file-upload question's add button (mode 6): asks the screen to open the picker for that question. */
class SectionAddClickListener(
    val mode: Int,
    val holder: SectionHolder,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        holder.viewModel.focusQuestion(holder.absoluteAdapterPosition)
    }
}
