/*
 * Shows a chat thread in a bottom sheet whose view holds a child NavHostFragment on the
 * notification center messages graph, fed with the thread and ward id from the arguments. The
 * binding exists only between onCreateView and onDestroyView, and navController reads the host
 * through it, so navigation works only while the view exists and the host has been added.
 */
package com.branelor.notification.center.ui.messages

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.chat.messages.BottomSheetShowListener
import app.ui.binding.NotificationCenterMessagesSheetBinding
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.notification.center.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import messages.BottomSheetKeyListener

/**
 * Opens a message's chat thread from the notification center in a full-height bottom sheet that
 * hosts the chat navigation; back steps through the chat screens before dismissing the sheet.
 */
@AndroidEntryPoint
class NotificationCenterMessagesBottomSheet : Hilt_NotificationCenterMessagesBottomSheet() {

    /**
     * Null outside the view's lifetime; it is set in onCreateView and cleared in onDestroyView so
     * the destroyed view is not held.
     */
    var binding: NotificationCenterMessagesSheetBinding? = null

    /**
     * Throws if read while binding is null or before the host transaction has run, since both the
     * !! and the cast need the added host.
     */
    val navController: NavController
        get() = (childFragmentManager.findFragmentById(binding!!.container.id) as NavHostFragment).navController

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast needs the superclass to build a BottomSheetDialog; both listeners are attached
        // before the dialog is shown.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener(dialog, this, 5))
        dialog.setOnKeyListener(BottomSheetKeyListener(this, dialog))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = NotificationCenterMessagesSheetBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host is added once; after a recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            val args = requireArguments()
            // The graph's start destination receives the thread, the ward id (null when absent)
            // and the header flag set to true.
            val host = NavHostFragment.create(
                R.navigation.notification_center_messages_graph,
                bundleOf(
                    "thread" to args.getParcelable<ThreadUI>("thread"),
                    "wardId" to args.getString("wardId"),
                    "showNotificationCenterHeader" to true
                )
            )
            // commitNow adds the host at once, so navController can be read as soon as this method
            // returns; making it the primary navigation fragment gives it first claim on back
            // presses within the child fragment manager.
            childFragmentManager.beginTransaction()
                .replace(binding!!.container.id, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
