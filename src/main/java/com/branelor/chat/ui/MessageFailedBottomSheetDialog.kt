package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import navigation.MessageFailedNavigator
import app.ui.binding.CardPairBinding

class MessageFailedBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Both are assigned by show(); if either is unset when the view is created, as after
     * recreation, a default is assigned there.
     */
    lateinit var navigator: MessageFailedNavigator
    lateinit var analyticsTracker: MessageFailedNavigator
    lateinit var binding: CardPairBinding
    var onResendMessageSelected: () -> Unit = {}
    var onDeleteMessageSelected: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The parent passed here is the fragment's own view, not the container
        binding = CardPairBinding.inflate(layoutInflater, view as ViewGroup?, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!::navigator.isInitialized) navigator = app.chat.messages.FailedMessageNavigator(this)
        if (!::analyticsTracker.isInitialized) analyticsTracker = navigator
        // The second card is the retry path: it returns to the previous screen, then logs the
        // retry.
        binding.secondCard.setOnClickListener {
            navigator.goBack()
            analyticsTracker.trackRetrySendMessageWhenFailedEvent()
        }

        // The first card abandons the message: it goes to the main screen and logs a deletion.
        binding.firstCard.setOnClickListener {
            navigator.goToMainScreen()
            analyticsTracker.trackMessageDeletedEvent()
        }
    }

    companion object {
        /** Shows the sheet for a message that failed to send, with what delete and resend do. */
        fun show(
            fragmentManager: androidx.fragment.app.FragmentManager,
            onDeleteMessageSelected: () -> Unit,
            onResendMessageSelected: () -> Unit,
        ) {
            val dialog = MessageFailedBottomSheetDialog()
            dialog.onDeleteMessageSelected = onDeleteMessageSelected
            dialog.onResendMessageSelected = onResendMessageSelected
            dialog.navigator = app.chat.messages.FailedMessageNavigator(dialog)
            dialog.analyticsTracker = dialog.navigator
            dialog.show(fragmentManager, MessageFailedBottomSheetDialog::class.java.simpleName)
        }
    }
}
