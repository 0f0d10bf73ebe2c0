package com.branelor.media.organization.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import com.branelor.media.organization.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityBinding
import dialogs.showAlertDialog
import app.serialization.orFalse
import schoolsmenu.SchoolsAdapter
import schoolsmenu.SchoolsMenuViewModel
import schoolsmenu.SubscribeSchoolsAdapter

@AndroidEntryPoint
class SchoolsMenuBottomSheetDialog : Hilt_SchoolsMenuBottomSheetDialog() {

    override fun getTheme(): Int = R.style.BottomSheetDialogStyle

    /**
     * Shared with the host activity, so subscribe mode and search state outlive this sheet.
     */
    val viewModel: SchoolsMenuViewModel by activityViewModels()

    lateinit var bottomSheetBinding: ActivityBinding
    lateinit var adapter: SchoolsAdapter
    lateinit var adapterSubscribe: SubscribeSchoolsAdapter

    var pulseAnimator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applied in onCreate because setStyle has no effect once the dialog has been created.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)

        // Adapters are built once per fragment instance and reattached to each new view in
        // onCreateView.
        adapter = SchoolsAdapter(viewModel, this)
        adapterSubscribe = SubscribeSchoolsAdapter(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is stored before the view is returned so onViewCreated and the click
        // handlers can use it.
        return ActivityBinding.inflate(layoutInflater, container, false).let { binding ->
            bottomSheetBinding = binding

            binding.schoolElements.adapter = adapter
            binding.subscribeElements.adapter = adapterSubscribe
            binding.root
        }
    }

    override fun onStart() {
        super.onStart()
        // Restarts the pulse on every return to the foreground, because onStop cancels it.
        subscribeToSchoolsButtonIfNeeded()
    }

    override fun onStop() {
        super.onStop()
        // Stops the infinite animation so it does not keep updating views while the sheet is
        // hidden.
        pulseAnimator?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bottomSheetBinding.subscribeSchoolsButton.setOnClickListener {
            // Tapping the button ends the pulse before switching the view model into subscribe
            // mode.
            pulseAnimator?.cancel()
            viewModel.subscribeMode.value = true
        }
        bottomSheetBinding.btnSecondary.setOnClickListener {
            resetBottomSheet()
        }
        bottomSheetBinding.btnCancel.setOnClickListener {
            dismiss()
        }
        bottomSheetBinding.btnDone.setOnClickListener {
            resetBottomSheet()
        }
        viewModel.notSubscribedSchoolsLiveData.observe(viewLifecycleOwner) { notSubscribedSchools ->
            adapter.submitList(notSubscribedSchools)
        }
        // Null text is skipped; otherwise the query is trimmed, so "  ab " filters the same way as
        // "ab".
        bottomSheetBinding.schoolCodeInputEditText.addTextChangedListener { schoolName ->
            schoolName?.toString()?.trim()?.let { searchQuery ->
                viewModel.updateNotSubscribedSchoolsSearch(searchQuery)
            }
        }
        viewModel.subscribedSchoolsLiveData.observe(viewLifecycleOwner) { subscribedSchools ->
            adapterSubscribe.submitList(subscribedSchools)
        }
        // The intro dialog appears until that flag is true; after it is closed, the pulse check
        // runs again.
        if (!viewModel.preferences.sharedPreferences.getBoolean("select_your_schools_seen", false)) {
            showAlertDialog(
                parentFragmentManager,
                getString(R.string.select_your_schools_title),
                getString(R.string.select_your_schools_description)
            ) {
                subscribeToSchoolsButtonIfNeeded()
            }
        }
        viewModel.networkStatusLiveData.observe(viewLifecycleOwner) {
            // The animator is created once, on the first network status, and reused for later
            // emissions.
            if (pulseAnimator == null) {
                // Scales 1 → 1.1 → 1 over 1000 ms, reversing and repeating until cancelled.
                pulseAnimator = ValueAnimator.ofFloat(1f, 1.1f, 1f).apply {
                    duration = 1000
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                    addUpdateListener { valueAnimator ->
                        val scale = valueAnimator.animatedValue as Float
                        bottomSheetBinding.subscribeSchoolsButton.scaleX = (scale)
                        bottomSheetBinding.subscribeSchoolsButton.scaleY = (scale)
                    }
                }
            }
            subscribeToSchoolsButtonIfNeeded()
        }

        // Full-size window so the sheet can expand to the whole screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // The behavior is attached to the sheet container, which is the parent of this fragment's
        // root view.
        val bottomSheet = requireView().parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With skipCollapsed set, dragging down hides the sheet instead of stopping at a peek
        // height.
        behavior.skipCollapsed = true
    }

    /**
     * Puts the sheet back in browse mode: clears the search, shows the school list and hides the
     * subscribe list.
     */
    fun resetBottomSheet() {
        viewModel.subscribeMode.value = false
        bottomSheetBinding.apply {
            schoolCodeInputEditText.text?.clear()
            schoolElements.isVisible = true
            subscribeElements.isVisible = false
            btnDone.isVisible = false
            btnSecondary.isVisible = false
            btnCancel.isVisible = true
            subscribeSchoolsButton.isVisible = true
            subscribeToSchoolsButtonTitle.text = getString(R.string.subscribe_to_schools)
        }
    }

    /**
     * Pulses only while the button has not been tapped and the network status is true; a null
     * status counts as false.
     */
    fun subscribeToSchoolsButtonIfNeeded() {
        if (!viewModel.preferences.sharedPreferences.getBoolean("subscribe_to_schools_button_tapped", false) &&
            viewModel.networkStatusLiveData.value.orFalse()
        ) {
            pulseAnimator?.start()
        }
    }
}
