package com.branelor.core.ui.webview

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/** Views of the web view screen: first the web view, second the loading progress bar. */
class WebViewFragmentBinding(
    private val rootView: FrameLayout,
    val first: View,
    val second: View,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
