package app.screen

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding of a screen with a text input and a "see more" label under its list. */
class ScreenBinding(
    private val rootView: View,
    val tvSeeMore: TextView,
    val textInput: EditText,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
