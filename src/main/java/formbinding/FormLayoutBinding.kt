package formbinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of a form details layout. */
class FormLayoutBinding(
    private val rootView: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
