/*
 * A dialog fragment whose dialog shows one fixed error string and an OK button that only dismisses
 * it.
 */
package com.branelor.submit.assignment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Tells the student the submission was rejected. */
class SubmissionRejectedDialog : DialogFragment() {
    /**
     * Saved state is not read, so a rebuilt dialog looks the same.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.assignment_error)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
