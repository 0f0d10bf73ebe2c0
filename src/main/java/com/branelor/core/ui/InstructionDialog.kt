package com.branelor.core.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A title, a message and a positive button, with an optional negative one. The positive button
 * runs onActionPressed and the negative one onCancelPressed; both dismiss the dialog.
 */
class InstructionDialog : DialogFragment() {
    var title: String = ""
    var message: String = ""
    var positiveRes: Int = android.R.string.ok
    var negativeRes: Int? = null
    var onActionPressed: () -> Unit = {}
    var onCancelPressed: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveRes) { _, _ -> onActionPressed() }
        negativeRes?.let { builder.setNegativeButton(it) { _, _ -> onCancelPressed() } }
        return builder.create()
    }
}
