package actions

import android.view.View
import androidx.core.view.updatePadding
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog

/** An action posted to run after the current layout pass; the branch picks what it does. */
class DeferredAction(private val branch: Int, private val target: Any) : Runnable {
    override fun run() {
        when (branch) {
            // Selection sheet: the list ends above the done row laid over the sheet's bottom.
            3 -> {
                val dialog = target as SelectionBottomSheetDialog<*>
                dialog.binding.rvItems.clipToPadding = false
                dialog.binding.rvItems.updatePadding(bottom = (dialog.doneBinding.H as View).height)
            }
            // Login: the e-mail field takes the focus once the screen is laid out.
            6 -> (target as LoginFragment).binding?.etEmail?.requestFocus()
            // News details: the article scrolls clear of the close fab.
            25 -> {
                val fragment = target as NewsDetailsDialogFragment
                fragment.binding?.scrollView?.clipToPadding = false
                fragment.binding?.scrollView?.updatePadding(bottom = fragment.fab.height)
            }
        }
    }
}
