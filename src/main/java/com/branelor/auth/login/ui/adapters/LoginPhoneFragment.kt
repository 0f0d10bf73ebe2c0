package com.branelor.auth.login.ui.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import app.chat.messages.MultiTextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint

/** The login pager's phone number page: the number field and continue, enabled from ten digits on. */
@AndroidEntryPoint
class LoginPhoneFragment : Hilt_LoginPhoneFragment() {

    /** The page's views; null outside the view's lifetime. */
    class ViewBinding(val root: LinearLayout, val tilPhoneNumber: TextInputLayout, val btContinue: Button)

    var viewBinding: ViewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val phoneNumber = TextInputEditText(context).apply { addTextChangedListener(MultiTextWatcher(4, this@LoginPhoneFragment)) }
        val tilPhoneNumber = TextInputLayout(context).apply { addView(phoneNumber) }
        val btContinue = Button(context).apply { isEnabled = false }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tilPhoneNumber)
            addView(btContinue)
        }
        return ViewBinding(root, tilPhoneNumber, btContinue).also { viewBinding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
