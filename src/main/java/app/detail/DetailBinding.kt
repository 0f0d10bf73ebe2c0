package app.detail

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of a detail screen whose action button is enabled only while its input is valid. */
class DetailBinding(
    private val rootView: View,
    val actionButton: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
