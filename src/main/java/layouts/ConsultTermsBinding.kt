package layouts

import android.view.View
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/**
 * Binding of the terms-of-use screen: its back button and the web view showing the terms. kind is
 * the layout's number among the merged bindings (12 for this screen).
 */
class ConsultTermsBinding(
    private val rootView: ConstraintLayout,
    val backButton: MaterialButton,
    val webView: WebView,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
