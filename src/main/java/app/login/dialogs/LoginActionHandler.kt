package app.login.dialogs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.model.LoginType
import app.model.UserProfile

internal class LoginActionHandler(
    private val viewModel: FormsContainer,
    private val branch: Int,
) : (Any?) -> Any? {
    /**
     * The branch fixed at construction selects the behaviour; p1 is cast only in branches 0 and
     * the fallback, so a wrong argument type there throws.
     */
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                p1 as UserProfile
                viewModel.updateState()
                return Unit
            }

            1 -> {
                viewModel.updateState(); return Unit
            }

            2 -> {
                val loginType = viewModel.loginTypeState.value

                val context = viewModel.context
                val message = if (loginType == LoginType.EMAIL) {
                    context.getString(
                        R.string.login_screen_warning_message_with_no_email_arg
                    )
                } else {
                    // A missing phone number becomes an empty string so the formatted warning
                    // still gets an argument.
                    val phoneNumber = viewModel.phoneNumber.value ?: ""
                    context.getString(
                        R.string.login_screen_warning_message_with_no_phone_number_arg,
                        phoneNumber.trim()
                    )
                }

                viewModel.warningMessage.value = message

                viewModel.isLoading.value = false
                return Unit
            }

            else -> {
                p1 as Unit
                // The request is launched without waiting, so the warning and loading reset below
                // are applied before it completes.
                viewModel.viewModelScope.launch {
                    viewModel.sendLoginRequest()
                }

                val messageText = viewModel.context.getString(R.string.login_screen_warning_message)
                viewModel.warningMessage.value = messageText

                viewModel.isLoading.value = false
                return Unit
            }
        }
    }
}
