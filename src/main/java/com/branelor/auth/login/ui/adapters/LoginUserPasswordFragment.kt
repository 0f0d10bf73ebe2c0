package com.branelor.auth.login.ui.adapters

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.branelor.app.R
import com.branelor.auth.login.ui.LoginFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import loginui.LoginViewModel

/** The login pager's e-mail and password page: the password and log in, for the e-mail the login screen's own field holds. */
@AndroidEntryPoint
class LoginUserPasswordFragment : Hilt_LoginUserPasswordFragment() {

    /** The page's views; null outside the view's lifetime. */
    class ViewBinding(
        val root: LinearLayout,
        val etEmail: TextInputEditText,
        val tilPassword: TextInputLayout,
        val etPassword: TextInputEditText,
        val btLogin: Button
    )

    var viewBinding: ViewBinding? = null

    /** The login screen's view model, the one the parent login fragment holds. */
    val viewModel: LoginViewModel get() = (requireParentFragment() as LoginFragment).viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // the screen shows one e-mail field (login_et_email), which the code sign-in reads too
        val etEmail: TextInputEditText = (requireParentFragment() as LoginFragment).binding!!.etEmail
        val etPassword = TextInputEditText(context).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val tilPassword = TextInputLayout(context).apply {
            hint = context.getString(R.string.login_password_hint)
            addView(etPassword)
        }
        val btLogin = Button(context).apply { setText(R.string.lbl_login) }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tilPassword)
            addView(btLogin)
        }
        return ViewBinding(root, etEmail, tilPassword, etPassword, btLogin).also { viewBinding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val views = viewBinding!!
        views.btLogin.setOnClickListener {
            views.tilPassword.error = null
            viewModel.signIn(views.etEmail.text.toString(), views.etPassword.text.toString())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
