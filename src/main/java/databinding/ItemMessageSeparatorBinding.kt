package databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of the separator row between messages; it has no views of its own to bind. */
class ItemMessageSeparatorBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View): ItemMessageSeparatorBinding = ItemMessageSeparatorBinding(view)
    }
}
