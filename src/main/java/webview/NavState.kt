package webview

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the web view can go back and forward. */
class NavState {
    val back = MutableStateFlow(false)
    val forward = MutableStateFlow(false)
}
