package listeners

import android.view.View
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import forms.rooms.QuestionAdapter

/**
 * Click listener of the class form question rows; kind tells what it was built with:
 * 19 and 20 the date and time pickers (shown on the adapter's fragment manager), 21 and 22 the
 * multiple and single choice dropdowns, which open or close their option list.
 */
class ClickActionListener(
    val kind: Int,
    val first: Any,
    val second: Any,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            19, 20 -> {
                val picker = first as DialogFragment
                // A second tap while the picker is open would add it twice
                if (!picker.isAdded) {
                    picker.show((second as QuestionAdapter).parentFragmentManager, if (kind == 19) "date_picker" else "time_picker")
                }
            }
            21 -> toggle(first as AppCompatCheckedTextView, (second as activity.ActivityBinding).fifth)
            22 -> toggle(first as AppCompatCheckedTextView, (second as app.ui.binding.ActivityMainBinding).fifth)
        }
    }

    private fun toggle(dropdown: AppCompatCheckedTextView, list: View) {
        dropdown.toggle()
        (list as RecyclerView).visibility = if (dropdown.isChecked) View.VISIBLE else View.GONE
    }
}
