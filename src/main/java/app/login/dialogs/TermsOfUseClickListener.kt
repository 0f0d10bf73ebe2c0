package app.login.dialogs

import android.view.View
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.app.main.activity.MainActivity as LoginActivity

internal class TermsOfUseClickListener(
    private val fragment: TermsOfUseFragment,
    private val action: Int
) : View.OnClickListener {
    /**
     * Code 0 accepts the terms and then enables the next button in the host activity; any other
     * code logs out.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.run {
                viewModel.acceptTermsOfUse {
                    (activity as LoginActivity).enableNextButton()
                }
            }

            else -> fragment.viewModel.logout()
        }
    }
}
