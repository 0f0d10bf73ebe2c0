package com.branelor.auth.login.ui

import app.runtime.MultiTaskHandler
import app.login.dialogs.AppUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class StaffUserDialog : Hilt_StaffUserDialog() {
    var binding: MultiTaskHandler? = null
    /**
     * Defaults to a no-op, so the dialog works even if no action is assigned. Assign it before the
     * primary button is clicked.
     */
    var onDismissAction: () -> Unit = {}
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_staff_user, group, false)
        // Set before each lookup, so the exception names the first missing view.
        var missingId = 2131362057
        run {
            val primaryButton: MaterialButton = AppUtils.findView(missingId, view) ?: return@run
            missingId = 2131362084
            val secondaryButton: MaterialButton = AppUtils.findView(missingId, view) ?: return@run
            missingId = 2131363288
            AppUtils.findView<MaterialTextView>(missingId, view) ?: return@run
            missingId = 2131363477
            AppUtils.findView<MaterialTextView>(missingId, view) ?: return@run
            // This assumes the layout root is a ConstraintLayout. Any other root throws
            // ClassCastException.
            val root = view as ConstraintLayout
            binding = MultiTaskHandler(root, primaryButton, secondaryButton, 9)
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // X must not run after this call, because binding!! would throw once binding is null.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val views = binding!!
        // The action runs while the dialog is still showing, and dismissal follows.
        views.primaryButton.setOnClickListener {
            onDismissAction()
            dismiss()
        }

        // The secondary button only dismisses and never runs onDismissAction.
        views.secondaryButton.setOnClickListener { dismiss() }
    }
}
