package com.branelor.auth.login.ui

import app.login.dialogs.AppUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.branelor.handlers.DelegatingHandler

class NoRoomsAccessDialog : Hilt_NoRoomsAccessDialog() {
    var binding: DelegatingHandler? = null
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_no_rooms_access, group, false)
        // Set before each lookup, so the exception names the first view that is missing.
        var missingId = 2131362052
        run {
            val button: MaterialButton = AppUtils.findView(missingId, view) ?: return@run
            missingId = 2131363252
            AppUtils.findView<MaterialTextView>(missingId, view) ?: return@run
            missingId = 2131363477
            AppUtils.findView<MaterialTextView>(missingId, view) ?: return@run
            // This assumes the layout root is a ConstraintLayout. Any other root throws
            // ClassCastException.
            val root = view as ConstraintLayout
            binding = DelegatingHandler(7, root, button)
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
        views.button.setOnClickListener { dismiss() }
    }
}
