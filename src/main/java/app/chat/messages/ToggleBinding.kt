package app.chat.messages

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of a row holding one toggle button. */
class ToggleBinding(private val rootView: View, val toggleButton: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
