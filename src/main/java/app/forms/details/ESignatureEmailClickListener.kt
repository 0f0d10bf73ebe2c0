package app.forms.details

import android.view.View
import androidx.lifecycle.viewModelScope
import app.result.ResultUtils
import com.branelor.media.formsv2.details.ESignatureEmailValidationFragment
import kotlinx.coroutines.launch

// kind 0 sends the verification e-mail, any other kind resets the validation result
class ESignatureEmailClickListener(
    private val fragment: ESignatureEmailValidationFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Kind 0 sends the verification e-mail. Every other kind reports an empty address with
        // false, which means not validated.
        when (kind) {
            0 -> {
                val viewModel = fragment.viewModel
                val email = fragment.email
                val formUniqueId = fragment.args.formUniqueId
                // The e-mail and form id are read at click time. The send runs in the view model's
                // scope, so it is cancelled when the view model is cleared; its result goes to otpSent.
                viewModel.viewModelScope.launch {
                    viewModel.otpSent.value =
                        ResultUtils.isSuccess(viewModel.sendEmailVerificationUseCase.execute(email, formUniqueId))
                }
            }

            else -> {
                fragment.sendValidationResult("", false)
            }
        }
    }
}
