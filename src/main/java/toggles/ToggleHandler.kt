package toggles

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Opens or closes a dropdown field's choices ([branch] 1): the choices and the divider below them
 * show or hide together, and the arrow turns to match.
 */
class ToggleHandler(
    val builder: Any?,
    val divider: View,
    val summary: TextView,
    val choices: View,
    val arrow: ImageView,
    val branch: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val open = choices.visibility != View.VISIBLE
        choices.visibility = if (open) View.VISIBLE else View.GONE
        divider.visibility = choices.visibility
        arrow.rotation = if (open) 180f else 0f
    }
}
