package com.branelor.media.formsv2.details

import agreementbinding.DisclosureAgreementBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.forms.details.ESignatureDisclosureAgreementFragmentArgs as DisclosureAgreementArgs
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ESignatureDisclosureAgreementFragment : Fragment() {

    var binding: DisclosureAgreementBinding? = null
    private val navArgs: DisclosureAgreementArgs by navArgs()

    var questionId: String = ""
    var questionPosition: String = ""
    var approvedAt: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The question id and position are copied from the navigation arguments once, when the
        // fragment is created.
        questionId = navArgs.questionId
        questionPosition = navArgs.questionPosition
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DisclosureAgreementBinding.inflate(layoutInflater, container, false).let {
        binding = it
        it.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.run {
            backArrowIcon.setOnClickListener {
                findNavController().navigateUp()
            }
            submitButton.setOnClickListener {
                // The approval time uses the device locale and default time zone, with the zone
                // name appended.
                approvedAt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.getDefault()).format(Date())
                sendApprovalResult()
            }
        }
    }

    fun sendApprovalResult() {
        // The parent listens for the "Approved" key; the flag marks that this result came from the
        // disclosure agreement screen.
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
        findNavController().navigateUp()
    }
}
