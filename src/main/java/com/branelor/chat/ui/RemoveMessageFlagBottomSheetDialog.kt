package com.branelor.chat.ui

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.messages.ChatViewModel
import com.branelor.chat.ui.models.MessageUI
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import common.BottomSheetListActionBinding
import dagger.hilt.android.AndroidEntryPoint
import app.login.dialogs.AppUtils

@AndroidEntryPoint
class RemoveMessageFlagBottomSheetDialog : Hilt_RemoveMessageFlagBottomSheetDialog() {
    var message: MessageUI? = null
    lateinit var binding: BottomSheetListActionBinding
    lateinit var viewModel: ChatViewModel

    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val baseView = layoutInflater.inflate(R.layout.bottom_sheet_list_action, container, false)
        val appCompatButton8: MaterialButton = AppUtils.findChildViewById(R.id.appCompatButton8, baseView)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    baseView.resources.getResourceName(
                        R.id.appCompatButton8,
                    ),
            )
        // These views are looked up only so a layout missing them fails here. The binding keeps
        // just the root and the button.
        AppUtils.findChildViewById<TextView>(R.id.appCompatTextView18, baseView)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    baseView.resources.getResourceName(R.id.appCompatTextView18),
            )
        AppUtils.findChildViewById<TextView>(R.id.textView29, baseView)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    baseView.resources.getResourceName(R.id.textView29),
            )
        val root = baseView as ConstraintLayout
        binding = BottomSheetListActionBinding(
            root,
            appCompatButton8,
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A sheet that the framework recreated (e.g. after a rotation) was not handed the view
        // model by show(), so it takes its thread's; its message is gone with the old instance.
        if (!::viewModel.isInitialized) viewModel = (requireParentFragment() as MessagesThreadFragment).viewModel
        dialog?.setCanceledOnTouchOutside(true)
        binding.appCompatButton8.setOnClickListener {
            // Removing the flag resets the type to MESSAGE. With a null message nothing is sent
            // and the sheet is simply dismissed.
            message = message?.copy(type = MessageType.MESSAGE)
            message?.let { msg ->
                viewModel.flagMessage(msg)
                dismiss()
            }
            dismiss()
        }
        // The sheet also closes whenever pendingAttachmentFlow delivers success data.
        viewModel.pendingAttachmentFlow.observe(viewLifecycleOwner) { results ->
            results.successData?.let {
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet container is looked up in the show listener, once the dialog's views exist.
        dialog.setOnShowListener {
            val parentLayout =
                dialog.findViewById<View>(
                    com.google.android.material.R.id.design_bottom_sheet,
                )
            parentLayout?.let {
                val behavior = BottomSheetBehavior.from<View>(it)
                it.minimumHeight = getWindowHeight()
                behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
                // Dragging is disabled, so the sheet stays collapsed at its automatic peek height
                // and can be closed only by tapping outside, by back or by the button.
                behavior.isDraggable = false
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismiss()
                true
            } else {
                false
            }
        }
        return dialog
    }

    // Half of the screen height, used as the sheet's minimum height
    private fun getWindowHeight(): Int {
        val displayMetrics = resources.displayMetrics
        // For example, a 2401 px tall screen gives 1200 px, because integer division drops the odd
        // pixel.
        return displayMetrics.heightPixels / 2
    }

    companion object {
        /** Shows the sheet that removes the flag of [message] through [viewModel]. */
        fun show(
            fragmentManager: androidx.fragment.app.FragmentManager,
            message: MessageUI,
            viewModel: ChatViewModel,
        ) {
            val dialog = RemoveMessageFlagBottomSheetDialog()
            dialog.message = message
            dialog.viewModel = viewModel
            dialog.show(fragmentManager, RemoveMessageFlagBottomSheetDialog::class.java.simpleName)
        }
    }
}
