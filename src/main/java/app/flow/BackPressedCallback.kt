package app.flow

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/** Handles back on [fragment]'s screen by calling [onBack] with [target]. */
class BackPressedCallback(
    val fragment: Fragment,
    val onBack: (Any?) -> Any?,
    val target: Any?
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        onBack(target)
    }
}
