package com.branelor.core.webbrowser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import dagger.hilt.android.AndroidEntryPoint

/**
 * The in-app browser a web link of the app's own content opens (action_localWebViewFragment_to_
 * databaseWebViewFragment): the "title" argument above the page of the "url" argument.
 */
@AndroidEntryPoint
class WebBrowserFragment : Hilt_WebBrowserFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (context.resources.displayMetrics.density * 16).toInt()
        val title = TextView(context).apply {
            text = arguments?.getString("title").orEmpty()
            setPadding(padding, padding, padding, padding)
        }
        // Pages open inside the web view, not in another app.
        val page = WebView(context).apply { webViewClient = WebViewClient() }
        arguments?.getString("url")?.let { page.loadUrl(it) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            addView(page, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        }
    }
}
