package com.branelor.forms.ui.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityRoomsFormsDetailsBinding
import events.observeEvents
import extensions.observeWhenStarted
import extensions.showConfirmDialog
import kotlinx.coroutines.launch
import forms.rooms.QuestionAdapter
import forms.rooms.QuestionSelectedHandler
import forms.rooms.RoomsFormsDetailsFragmentArgs
import forms.rooms.RoomsFormsViewModel
import app.flow.hideKeyboard

@AndroidEntryPoint
class RoomsFormsDetailsFragment : Hilt_RoomsFormsDetailsFragment() {

    private val navArgs by navArgs<RoomsFormsDetailsFragmentArgs>()
    val viewModel: RoomsFormsViewModel by viewModels()
    private lateinit var roomsFormsDetailAdapter: QuestionAdapter
    private var binding: ActivityRoomsFormsDetailsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parentFragmentManager = parentFragmentManager
        roomsFormsDetailAdapter = QuestionAdapter(viewModel, parentFragmentManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ActivityRoomsFormsDetailsBinding.inflate(layoutInflater, container, false).let {
            binding = it
            it.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            toolbar.setNavigationOnClickListener {
                findNavController().popBackStack()
            }
            // The screen title is read aloud on entry, since a toolbar title change alone may not
            // be announced to accessibility services.
            binding?.root?.announceForAccessibility(navArgs.form.attributes.name)
            toolbar.title = navArgs.form.attributes.name
            // The card is hidden when the description is blank or only whitespace; the same
            // trimmed text is shown below.
            card.visibility =
                if (navArgs.form.attributes.description.trim().isNotEmpty()) View.VISIBLE else View.GONE
            description.setExpandableText(navArgs.form.attributes.description.trim(), true, true, false) {
                // Scrolls so the top of the description stays in view after it expands or
                // collapses.
                nestedScrollView.smoothScrollTo(0, description.top)
            }
            submitButton.setOnClickListener { viewModel.submitForm() }
            viewDetailsText.setOnClickListener { description.toggle() }
            val manager = LinearLayoutManager(requireContext())
            recyclerView.apply {
                layoutManager = manager
                adapter = roomsFormsDetailAdapter
                setHasFixedSize(false)
                // Swallow drag gestures so the outer scroll view handles scrolling
                setOnTouchListener { _, event ->
                    event.action == MotionEvent.ACTION_MOVE
                }
            }
            helpText.setOnClickListener {
                findNavController().navigate(
                    RoomsFormsDetailsFragmentDirections.actionRoomsFormDetailsFragmentToRoomsFormsHelpBottomSheetFragment()
                )
            }

            // The key "Approved" and the bundle keys must match those set by
            // ESignatureDisclosureAgreementFragment exactly, or the approval is dropped silently.
            setFragmentResultListener("Approved") { _, bundle ->
                viewModel.updateDisclosureApprovalStatus(
                    bundle.getString("approvedAt"),
                    bundle.getString("questionId"),
                    bundle.getString("questionPosition"),
                    bundle.getParcelable("form"),
                    isFromDisclosureAgreement = bundle.getBoolean(
                        "sourceDisclosureAgreement"
                    )
                )
            }
            val form = navArgs.form
            // formItem is set before markFormSeen and before the flows are collected, so the view
            // model holds the form while it updates state and emits items.
            viewModel.formItem = form
            viewModel.setSubmittable(true)
            with(viewModel) { markFormSeen(form) }
            // Collection runs on the view lifecycle scope, so it stops when the view is destroyed
            // and never writes to a stale binding.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isLoading.collect { progress.isVisible = it }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.questionClicks.collect { QuestionSelectedHandler(this@RoomsFormsDetailsFragment)(it) }
            }
            viewModel.items.observeWhenStarted(
                viewLifecycleOwner,
                Lifecycle.State.STARTED
            ) { roomsFormsDetailAdapter.submitList(it) }

            viewModel.eventFlow.observeWhenStarted(viewLifecycleOwner) {
                // Any event on eventFlow redraws every row, since it can change rows whose list
                // identity is unchanged, which submitList alone would not redraw.
                roomsFormsDetailAdapter.notifyDataSetChanged()
            }
            viewModel.eventQueueFlow.observe(viewLifecycleOwner) {
                // The submit button tracks eventQueueFlow, which can disable it even after
                // setSubmittable(true).
                submitButton.isEnabled = it
            }
            // Tied to the view lifecycle so the callback is removed with the view; system back
            // asks for confirmation, but the toolbar arrow pops without asking.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                showConfirmationDialog()
            }
        }
        // SubmittedForm opens the result screen and Failed shows its message; other events are ignored.
        viewModel.events.observeEvents(viewLifecycleOwner) {
            if (it is FormsEvent.SubmittedForm) {
                findNavController().navigate(
                    RoomsFormsDetailsFragmentDirections.actionRoomsFormsDetailsFragmentToRoomsSubmissionResultFragment(
                        it.submissionResult.messages,
                        it.submissionResult.title,
                        navArgs.form.attributes.name
                    )
                )
            } else if (it is FormsEvent.Failed) {
                Toast.makeText(requireContext(), it.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun showConfirmationDialog() {
        // The keyboard is hidden first so it does not cover the dialog.
        binding?.root?.hideKeyboard()
        requireContext().showConfirmDialog(
            2132017525,
            2132017524
        ) {
            // Runs only when the user confirms leaving.
            findNavController().popBackStack()
        }
    }

}
