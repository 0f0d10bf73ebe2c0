package checkbox

import android.widget.CompoundButton

/** Passes a checkbox's change on to [onChecked] with the [item] the checkbox stands for. */
class CheckedChangeHandler(
    val branch: Int,
    val onChecked: (Any?, Boolean) -> Unit,
    val item: Any?,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        onChecked(item, isChecked)
    }
}
