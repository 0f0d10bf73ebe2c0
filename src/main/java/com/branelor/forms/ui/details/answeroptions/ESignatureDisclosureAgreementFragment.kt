package com.branelor.forms.ui.details.answeroptions

import agreement.ESignatureDisclosureAgreementFragmentArgs
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import bindings.ESignatureDisclosureAgreementBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

@AndroidEntryPoint
class ESignatureDisclosureAgreementFragment : Hilt_ESignatureDisclosureAgreementFragment() {

    private var binding: ESignatureDisclosureAgreementBinding? = null
    private val navArgs by navArgs<ESignatureDisclosureAgreementFragmentArgs>()
    private var approvedAt = ""
    private var questionId = ""
    private var questionPosition = ""
    /**
     * The ids are copied from the navigation arguments once and returned unchanged with the
     * result.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        questionId = navArgs.questionId
        questionPosition = navArgs.questionPosition
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ESignatureDisclosureAgreementBinding.inflate(layoutInflater, container, false).let {
            binding = it
            it.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            closeButton.setOnClickListener {
                findNavController().popBackStack()
            }
            approveButton.setOnClickListener {
                // The approval time is the device's local clock at tap time, in the default Date
                // string format; it stays empty unless approve is tapped.
                approvedAt = Calendar.getInstance().time.toString()
                returnApprovalResult()
            }
        }
    }

    /**
     * The bundle keys and the key "Approved" must match the listener in RoomsFormsDetailsFragment;
     * sourceDisclosureAgreement is always true from here.
     */
    private fun returnApprovalResult() {
        setFragmentResult(
            "Approved",
            bundleOf(
                "approvedAt" to approvedAt,
                "questionId" to questionId,
                "questionPosition" to questionPosition,
                "form" to navArgs.form,
                "sourceDisclosureAgreement" to true
            )
        )
        // The result is set before navigating up, so the listener receives it once the previous
        // screen is started again.
        findNavController().navigateUp()
    }
}
