package webview

/** Sent when the web view's history is to be cleared. */
object WebViewState
