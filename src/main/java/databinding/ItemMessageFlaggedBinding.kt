/*
 * Wraps an already inflated flagged-message row, fetching its icon and state text by id. There is
 * no inflate, so the caller picks and inflates the layout before calling bind.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.app.R

/** Binding of a hidden (flagged) message row: the flag icon and the flag's state text. */
class ItemMessageFlaggedBinding(
    private val rootView: View,
    val flagIcon: ImageView,
    val flagState: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View): ItemMessageFlaggedBinding {
            // Only the row's descendants are searched. Each lookup returns null rather than
            // throwing, and the check below turns a null into the exception.
            val flagIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.flag_icon)
            val flagState = ViewBindings.findChildViewById<TextView>(view, R.id.flag_state)
            if (flagIcon == null || flagState == null) {
                throw NullPointerException("Missing required view in a flagged message row")
            }
            return ItemMessageFlaggedBinding(view, flagIcon, flagState)
        }
    }
}
