package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.messages.MessageOption
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import layouts.MessageOptionsLayoutBinding
import navigation.BottomSheetProvider

class MessageOptionsBottomSheetDialog : BottomSheetDialogFragment() {

    lateinit var viewModelFactory: BottomSheetProvider

    var binding: MessageOptionsLayoutBinding? = null
    /**
     * Set these before showing the sheet; the defaults give a message that is not removed or
     * reported and has no moderation actions.
     */
    var message: MessageUI = MessageUI()
    var currentUserId: String = ""
    var canModerate = false
    var isReported = false
    var isRemoved = false
    /** Told which option row was tapped; set by the screen that shows the sheet. */
    var onOptionSelected: (MessageOption) -> Unit = {}
    /** Whether the sheet's message is flagged, so its flag row offers UNFLAG instead of FLAG. */
    val hasFlagged: Boolean get() = message.isFlagged

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MessageOptionsLayoutBinding.inflate(layoutInflater, container, false)
        // This is only a starting state; onViewCreated resets this button's visibility on every
        // path.
        binding!!.btnReportMessage.visibility = View.VISIBLE
        return binding!!.root
    }

    override fun onDestroyView() {
        // Drop the binding so the destroyed view is not held while the fragment lives on.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.translateBtn).setOnClickListener(app.chat.messages.MessageOptionsClickListener(this, 0))
        view.findViewById<View>(R.id.copyBtn).setOnClickListener(app.chat.messages.MessageOptionsClickListener(this, 2))
        // Reply opens the message's details (who has seen it, who it was sent to).
        view.findViewById<View>(R.id.replyBtn).setOnClickListener {
            dismiss()
            onOptionSelected(MessageOption.REPLY)
        }
        // A removed message shows only the retract button, and tapping it just closes the sheet.
        if (isRemoved) {
            binding!!.retractBtn.visibility = View.VISIBLE
            binding!!.deleteBtn.visibility = View.GONE
            binding!!.btnReportMessage.visibility = View.GONE
            binding!!.btnReportMessageDisabled.visibility = View.GONE
            binding!!.btnRemoveFlag.visibility = View.GONE
            binding!!.retractBtn.setOnClickListener {
                dismiss()
            }
        } else {
            binding!!.retractBtn.visibility = View.GONE
            // One button does two jobs: it retracts the report if one exists, otherwise it files
            // one.
            binding!!.deleteBtn.text =
                if (isReported) getString(R.string.report_retracted) else getString(R.string.report)
            binding!!.deleteBtn.setOnClickListener {
                dismiss()
                if (isReported) {
                    viewModelFactory.bottomSheetRetractReportEvent(message)
                } else {
                    viewModelFactory.bottomSheetReportMessageEvent(message)
                }
            }

            // Moderators see at most the flag actions that fit the message state. For example, an
            // unflagged and unresolved message shows only the flag button. A message flagged by
            // this user and still unresolved shows only remove-flag.
            if (canModerate) {
                binding!!.btnReportMessage.visibility =
                    if (!message.isFlagged && message.flagDetails.isUnresolved) View.VISIBLE else View.GONE
                binding!!.btnReportMessageDisabled.visibility =
                    if ((message.isFlagged && !message.flagDetails.isFlaggedByMe(currentUserId)) || message.flagDetails.isResolved) View.VISIBLE else View.GONE
                binding!!.btnRemoveFlag.visibility =
                    if (message.isFlagged && message.flagDetails.isFlaggedByMe(currentUserId) && message.flagDetails.isUnresolved) View.VISIBLE else View.GONE
                binding!!.btnReportMessage.setOnClickListener {
                    viewModelFactory.bottomSheetFlagMessageEvent(message)
                    dismiss()
                }
                binding!!.btnReportMessageDisabled.setOnClickListener {
                    viewModelFactory.bottomSheetUnflagMessageEvent(message)
                    dismiss()
                }
                binding!!.btnRemoveFlag.setOnClickListener {
                    viewModelFactory.bottomSheetUnflagMessageEvent(message)
                    dismiss()
                }
            } else {
                // Non-moderators never see flag actions, whatever the message state.
                binding!!.btnReportMessage.visibility = View.GONE
                binding!!.btnReportMessageDisabled.visibility = View.GONE
                binding!!.btnRemoveFlag.visibility = View.GONE
            }
        }
    }
}
