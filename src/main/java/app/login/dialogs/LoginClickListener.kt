package app.login.dialogs

import android.view.View
import com.branelor.auth.login.ui.LoginFragment
import app.model.LoginType

/**
 * One listener class serves every login button; the action code chosen at construction picks the
 * branch, and any code above 7 falls through to the partner sign-in.
 */
internal class LoginClickListener(private val fragment: LoginFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.run {
                viewModel.openSocialLogin("https://id.portal.example/users/auth/district_openid_connect")
                // The login card is hidden so only the social sign-in web view stays in view.
                binding!!.cvLogin.visibility = View.GONE
            }

            1 -> fragment.run {
                viewModel.lookUpUser(binding!!.etEmail.text.toString())
            }

            2 -> fragment.run {
                // The same verify button either finishes an email continuation or submits the
                // code, depending on the current login type.
                when (viewModel.loginTypeState.value) {
                    LoginType.EMAIL ->
                        viewModel.saveEmailContinuation(binding!!.otpView.otpText ?: "")

                    else ->
                        viewModel.submitOtp(otp = binding!!.otpView.otpText ?: "")
                }
            }

            3 -> fragment.run {
                viewModel.searchQuery()
            }

            4 -> fragment.run {
                viewModel.resendCode()
            }

            5 -> fragment.run {
                viewModel.checkIfDefaultEmail()
            }

            6 -> fragment.run {
                // The login type is set before opening the page so later steps know which provider
                // started the flow.
                viewModel.loginType = LoginType.GOOGLE
                viewModel.openSocialLogin("https://id.portal.example/users/auth/google_oauth2_portal")
                binding!!.cvLogin.visibility = View.GONE
            }

            7 -> fragment.run {
                viewModel.loginType = LoginType.MICROSOFT
                viewModel.openSocialLogin("https://id.portal.example/users/auth/microsoft_graph")
                binding!!.cvLogin.visibility = View.GONE
            }

            else -> fragment.run {
                viewModel.openSocialLogin("https://id.portal.example/users/auth/partner_openid_connect")
                binding!!.cvLogin.visibility = View.GONE
            }
        }
    }
}
