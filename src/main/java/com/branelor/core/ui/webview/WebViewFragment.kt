package com.branelor.core.ui.webview

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import app.chat.messages.DispatchLambda

/**
 * Shows the page of the "url" argument; the progress bar stays until the page has finished
 * loading.
 */
class WebViewFragment : Fragment() {

    lateinit var binding: WebViewFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val webView = WebView(context)
        val progress = ProgressBar(context)
        val root = FrameLayout(context).apply {
            addView(webView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(progress, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        binding = WebViewFragmentBinding(root, webView, progress)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val webView = binding.first as WebView
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                DispatchLambda(2, this@WebViewFragment).invoke()
            }
        }
        arguments?.getString("url")?.let { webView.loadUrl(it) }
    }
}
