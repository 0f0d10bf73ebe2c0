/*
 * Fires when the checked radio button in a dropdown field's group changes. It copies the picked
 * button's text into the summary, then hides the group and its divider and resets the arrow.
 */
package formbuilder

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import formsmodel.FormContent

/** Shows a dropdown field's picked choice in [summary] and closes the choices. */
class OptionCheckedListener(
    val group: RadioGroup,
    val builder: FormBuilder,
    val summary: TextView,
    val field: FormContent.Field,
    val divider: View,
    val arrow: ImageView,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        // If no button in the group has checkedId, findViewById gives null and the summary's text
        // is cleared.
        summary.text = group.findViewById<RadioButton>(checkedId)?.text
        group.visibility = View.GONE
        divider.visibility = View.GONE
        // Sets the rotation back to zero, so the arrow shows its drawable unrotated.
        arrow.rotation = 0f
    }
}
