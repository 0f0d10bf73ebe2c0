package databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of the error banner shown under a form field. */
class ErrorBannerBinding(
    private val rootView: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
