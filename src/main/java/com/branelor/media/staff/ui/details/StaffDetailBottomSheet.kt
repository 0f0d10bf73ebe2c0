/*
 * Builds the contact sheet in code: a padded vertical column holding the photo, the text views and
 * a two-column grid of action buttons. These views are wrapped into an ActivityMainBinding whose
 * view fields are assigned one by one. After the view exists, one coroutine passes the binding and
 * link view to collectStaffMembers, one hands each intent state to HandleIntentCoroutine, and a
 * third runs StaffDetailCollector. startActivity is overridden so a missing handler becomes a
 * view-model error, handleError turns an error into a short toast, and the binding is released
 * when the view goes away.
 */
package com.branelor.media.staff.ui.details

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gallery.ActionButtonAdapter
import app.ui.binding.ActivityMainBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import mime.PermissionHelper
import staff.detail.HandleIntentCoroutine
import staff.detail.StaffDetailCollector
import staff.detail.StaffDetailViewModel
import staff.detail.collectStaffMembers
import utils.dpToPx
import com.branelor.media.staff.R

/**
 * A staff member's contact sheet: photo, names, department, title, phone and link, and a button per
 * contact action; the intent an action asks for is started here.
 */
@AndroidEntryPoint
class StaffDetailBottomSheet : Hilt_StaffDetailBottomSheet() {

    /**
     * Not assigned in this code, so it must be set before it is first read; permissionsManager
     * only reads it.
     */
    lateinit var permissionHelper: PermissionHelper

    val permissionsManager: PermissionHelper
        get() = permissionHelper

    /**
     * Created on first access and scoped to this sheet rather than its activity.
     */
    val viewModel: StaffDetailViewModel by lazy { ViewModelProvider(this)[StaffDetailViewModel::class.java] }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: ActivityMainBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // 24 dp of padding on each side, converted to pixels by dpToPx.
            setPadding(dpToPx(24), dpToPx(24), dpToPx(24), dpToPx(24))
        }
        // Starts from a new ConstraintLayout root. The views the sheet uses are assigned to the
        // binding's fields right below, in the order they appear on screen.
        val binding = ActivityMainBinding(ConstraintLayout(context), null, null, null, null, null, null, null, null, 5)
        // The photo is fixed at 96 by 96 dp; the other views get the column's default layout
        // params.
        binding.staffAvatar = ImageView(context).also { content.addView(it, LinearLayout.LayoutParams(dpToPx(96), dpToPx(96))) }
        binding.staffFirstName = TextView(context).also { content.addView(it) }
        binding.staffLastName = TextView(context).also { content.addView(it) }
        binding.staffDepartment = TextView(context).also { content.addView(it) }
        binding.staffTitle = TextView(context).also { content.addView(it) }
        binding.staffPhone = TextView(context).also { content.addView(it) }
        binding.staffLink = TextView(context).also { content.addView(it) }
        // The action buttons share the sheet's view model and are laid out two per row.
        RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = ActionButtonAdapter(viewModel)
            content.addView(this)
        }
        // The column fills the root's width and takes only the height its children need.
        binding.rootView.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early when there is no binding, so the coroutines never start without views.
        val binding = binding ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            collectStaffMembers(binding, requireContext(), binding.staffLink)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A new HandleIntentCoroutine for this sheet handles each intent state the view model
            // emits.
            viewModel.intentState.collect { HandleIntentCoroutine(this@StaffDetailBottomSheet)(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch { StaffDetailCollector() }
    }

    // An action whose intent no installed app handles is reported instead of crashing the sheet.
    override fun startActivity(intent: Intent) {
        try {
            super.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // The exception is passed to the view model instead of propagating to the caller.
            viewModel.reportError(e)
        }
    }

    fun handleError(error: Throwable) {
        // Falls back to a generic message when the error has no localized message.
        Toast.makeText(requireContext(), error.localizedMessage ?: getString(R.string.something_went_wrong_try_again), Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the sheet does not hold views after they are destroyed.
        binding = null
    }
}
