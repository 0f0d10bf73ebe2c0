package com.branelor.chat.ui.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import bindings.FragmentBinding
import navigation.BottomSheetProvider
import chatattachments.OptionClickListener
import com.branelor.chat.ui.models.MessageUI
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import app.login.dialogs.AppUtils

class AttachmentOptionsBottomSheetDialog : BottomSheetDialogFragment() {
    var actionListener: BottomSheetProvider? = null
    var canReport: Boolean = false
    var isReadOnly: Boolean = false
    lateinit var binding: FragmentBinding
    var currentUserId: String = ""
    var message: MessageUI = MessageUI()

    /**
     * Same lookup chain as the other fragments: missingId names the first absent child, and the
     * root must be a LinearLayout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(2131558444, container, false)
        // Id of the first required child that is missing, reported in the exception below
        var missingId = 2131362066
        val btnCancel = AppUtils.findChildViewById(2131362066, view) as TextView?
        if (btnCancel != null) {
            missingId = 2131362072
            val btnClose = AppUtils.findChildViewById(2131362072, view) as TextView?
            if (btnClose != null) {
                missingId = 2131362073
                val btnRemoveFlag = AppUtils.findChildViewById(2131362073, view) as TextView?
                if (btnRemoveFlag != null) {
                    missingId = 2131362074
                    val btnReportAttachment = AppUtils.findChildViewById(2131362074, view) as MaterialTextView?
                    if (btnReportAttachment != null) {
                        missingId = 2131362075
                        val btnReportAttachmentDisabled = AppUtils.findChildViewById(2131362075, view) as MaterialTextView?
                        if (btnReportAttachmentDisabled != null) {
                            missingId = 2131363289
                            val removeFlagLabel = AppUtils.findChildViewById(2131363289, view) as TextView?
                            if (removeFlagLabel != null) {
                                missingId = 2131363477
                                if (AppUtils.findChildViewById(2131363477, view) as TextView? != null) {
                                    val layout = view as LinearLayout
                                    // Slot order is fixed: first cancel, second close, third
                                    // remove flag, fourth report, fifth report disabled and sixth
                                    // remove-flag label. onViewCreated relies on this order.
                                    binding = FragmentBinding(
                                        layout,
                                        btnCancel,
                                        btnClose,
                                        btnRemoveFlag,
                                        btnReportAttachment,
                                        btnReportAttachmentDisabled,
                                        removeFlagLabel,
                                        1
                                    )
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // In read-only mode only the remove-flag label is shown, and every report and remove
        // action is hidden whatever the flag state.
        if (isReadOnly) {
            (binding.sixthView as TextView).visibility = View.VISIBLE
            (binding.thirdView as TextView).visibility = View.GONE
            (binding.fifthView as MaterialTextView).visibility = View.GONE
            (binding.fourthView as MaterialTextView).visibility = View.GONE
        } else {
            (binding.sixthView as TextView).visibility = View.GONE
            // Report shows only for an unflagged message whose flag details are unresolved. The
            // disabled report shows when someone else flagged it or the flag is resolved. Remove
            // flag shows only when the current user flagged it and it is still unresolved. Without
            // canReport, all three stay hidden.
            if (canReport) {
                (binding.fourthView as MaterialTextView).visibility = if (!message.isFlagged && message.flagDetails.isUnresolved) View.VISIBLE else View.GONE
                (binding.fifthView as MaterialTextView).visibility = if ((message.isFlagged && !message.flagDetails.isFlaggedByMe(currentUserId)) || message.flagDetails.isResolved) View.VISIBLE else View.GONE
                (binding.thirdView as TextView).visibility = if (message.isFlagged && message.flagDetails.isFlaggedByMe(currentUserId) && message.flagDetails.isUnresolved) View.VISIBLE else View.GONE
            } else {
                (binding.fourthView as MaterialTextView).visibility = View.GONE
                (binding.fifthView as MaterialTextView).visibility = View.GONE
                (binding.thirdView as TextView).visibility = View.GONE
            }
        }
        (binding.sixthView as TextView).setOnClickListener(OptionClickListener(this, 0))
        (binding.fourthView as MaterialTextView).setOnClickListener(OptionClickListener(this, 1))
        (binding.fifthView as MaterialTextView).setOnClickListener(OptionClickListener(this, 2))
        (binding.thirdView as TextView).setOnClickListener(OptionClickListener(this, 3))
        (binding.firstView as TextView).setOnClickListener(OptionClickListener(this, 4))
        (binding.secondView as TextView).setOnClickListener(OptionClickListener(this, 5))
    }
}
