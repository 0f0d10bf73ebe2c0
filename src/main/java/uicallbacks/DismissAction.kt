package uicallbacks

import android.view.View
import com.branelor.media.combined.feed.ui.ValsaLinFragment

/**
 * "Not now" on a notification prompt: the prompt [view] is hidden and the answer kept. [kind] 3 is
 * the combined feed's prompt, whose [target] is its fragment.
 */
class DismissAction(
    private val kind: Int,
    private val target: Any,
    private val view: View,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.visibility = View.GONE
        (target as ValsaLinFragment).viewModel.dismissPermissionPrompt()
    }
}
