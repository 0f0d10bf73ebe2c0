package formsv2ui

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of a multi-select question row: the dropdown in its container and the error banner. */
class MultiSelectBinding(
    private val rootView: View,
    val dropdownInput: View,
    val dropdownContainer: View,
    val errorBanner: ViewBinding,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
