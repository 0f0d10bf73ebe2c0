package com.branelor.submit.assignment

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Asks the teacher a question about the assignment; send gets the typed text. A dialog that the
 * fragment manager rebuilt (after a rotation) has neither, and takes both from its screen's view model.
 */
class MessageDialogFragment(
    private val teacherName: String? = null,
    private val send: ((String) -> Unit)? = null,
) : DialogFragment() {
    private val viewModel
        get() = (parentFragment as? ViewAssignmentFragment)?.viewModel ?: (requireParentFragment() as SubmitAssignmentFragment).viewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply { hint = teacherName ?: viewModel.showmDataDeletionDialog }
        return AlertDialog.Builder(requireContext())
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val text = input.text.toString().trim()
                if (text.isNotEmpty()) (send ?: viewModel::sendOrSetMessage)(text)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
