package com.branelor.notification.center.ui

import android.app.Dialog
import android.os.Bundle
import com.branelor.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint

/**
 * Told when the notification center's messages could not be loaded; the button only closes it.
 */
@AndroidEntryPoint
class NotificationCenterErrorDialog : Hilt_NotificationCenterErrorDialog() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.something_went_wrong_try_again)
            .setPositiveButton(android.R.string.ok) { _, _ -> dismiss() }
            .create()
}
