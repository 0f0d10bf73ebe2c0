package com.branelor.submit.assignment

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Asks the teacher a question about the assignment; send gets the typed text. */
class MessageDialogFragment(
    private val teacherName: String,
    private val send: (String) -> Unit,
) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply { hint = teacherName }
        return AlertDialog.Builder(requireContext())
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val text = input.text.toString().trim()
                if (text.isNotEmpty()) send(text)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
