package com.branelor.media.formsv2.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import databinding.EmailValidationBinding
import app.forms.details.ESignatureEmailValidationFragmentArgs as EmailValidationArgs
import app.forms.details.EmailValidationViewModel
import extensions.collectWithLifecycle
import android.util.Patterns as EmailPatterns

@AndroidEntryPoint
class ESignatureEmailValidationFragment : Hilt_ESignatureEmailValidationFragment() {

    var binding: EmailValidationBinding? = null
    var email = ""

    val viewModel: EmailValidationViewModel by viewModels()
    val args: EmailValidationArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = EmailValidationBinding.inflate(layoutInflater, container, false).let {
        binding = it
        it.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.run {
            enterEmailParentConstraintLayout.visibility = View.VISIBLE
            enterOtpParentConstraintLayout.visibility = View.GONE

            // Next starts enabled only if the field already holds a valid address, such as
            // restored text.
            val isEmail = EmailPatterns.EMAIL_ADDRESS.matcher(etAnswer.text.toString()).matches()

            //next
            buttonNext.apply {
                isEnabled = isEmail
                setOnClickListener {
                    email = etAnswer.text.toString()
                    viewModel.couroutinePOSTSendOTP(email)
                    // Next stays disabled until the OTP request reports back; a false result
                    // enables it again for a retry.
                    isEnabled = false
                }
            }

            //close
            buttonClose.setOnClickListener {
                // Closing reports an empty email with validated set to false.
                sendValidationResult("", false)
            }

            //otpView
            otpView.setOnTextChanged {
                buttonVerify.isEnabled = it.isNotEmpty()
            }

            //email input
            etAnswer.addTextChangedListener {
                val isEmail = EmailPatterns.EMAIL_ADDRESS.matcher(etAnswer.text.toString()).matches()
                buttonNext.isEnabled = isEmail
            }

            //back arrow icon
            backArrowIcon.setOnClickListener {
                // From the OTP step, back returns to the email step instead of leaving the screen.
                if (enterOtpParentConstraintLayout.visibility == View.VISIBLE) {
                    enterEmailParentConstraintLayout.visibility = View.VISIBLE
                    enterOtpParentConstraintLayout.visibility = View.GONE
                } else {
                    findNavController().navigateUp()
                }
            }

            //verify
            buttonVerify.setOnClickListener {
                binding?.let {
                    // The OTP is verified against the email captured when Next was pressed, not
                    // the field's current text.
                    viewModel.couroutinePOSTVerifyOTP(email, it.otpView.text.toString())
                }
            }

            viewModel.otpSent.observe(viewLifecycleOwner) { sent ->
                if (sent) {
                    enterOtpParentConstraintLayout.visibility = View.VISIBLE
                    enterEmailParentConstraintLayout.visibility = View.GONE
                } else {
                    buttonNext.isEnabled = true
                }
            }

            // Every validation result, true or false, is sent to the parent and closes this
            // screen.
            viewModel.otpValidated.collectWithLifecycle(viewLifecycleOwner) { validated ->
                sendValidationResult(email, validated)
            }
        }

    }

    /**
     * The parent reads "otp_validated" and "otp_email" under the "EmailValidation" key; navigating
     * up follows the result.
     */
    fun sendValidationResult(string: String, boolean: Boolean) =
        setFragmentResult(
            "EmailValidation",
            bundleOf(
                "otp_validated" to boolean,
                "otp_email" to string
            )
        ).also {
            findNavController().navigateUp()
        }
}
