package views

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of the banner row shown in a form's question list. */
class BannerBinding(
    private val rootView: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
