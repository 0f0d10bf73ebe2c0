package webclients

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import layouts.FragmentBinding

/** Shows the preview's progress bar while a page loads in its web view, and hides it once loaded. */
class PreviewWebViewClient(
    private val fragment: Fragment,
    private val binding: FragmentBinding,
) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: android.graphics.Bitmap?) {
        if (fragment.view != null) binding.progressBar.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        if (fragment.view != null) binding.progressBar.visibility = View.GONE
    }
}
