package j5

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import web.WebContent

/**
 * State of a web view that survives recreation: [a] the last loaded address, [d] the page title and
 * [g] the view's own saved bundle; [content] is what the view is asked to show.
 */
class x_2(val content: WebContent) {
    val a: MutableState<String?> = mutableStateOf(null)
    val d: MutableState<String?> = mutableStateOf(null)
    var g: Bundle? = null
}
