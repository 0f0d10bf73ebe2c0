package com.branelor.submit.assignment

import app.chat.messages.FunctionDelegateObserver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import assignment.AssignmentEventsCoroutine
import assignment.AssignmentFlowCoroutine
import assignment.AssignmentStateCoroutine
import assignment.SubmissionLazyInit
import assignment.SubmitAssignmentViewModel
import assignment.ViewAssignmentArgs
import assignment.ViewAssignmentBackCallback
import assignment.ViewAssignmentClickListener
import assignment.ViewAssignmentObserver
import dagger.hilt.android.AndroidEntryPoint
import databinding.ViewAssignmentBinding
import extensions.collectWithLifecycle
import kotlinx.coroutines.CoroutineScope
import listener.SendMessageListener
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker

@AndroidEntryPoint
class ViewAssignmentFragment : Hilt_ViewAssignmentFragment() {
    /**
     * Nullable because the view can be destroyed while the fragment lives on; it is set only
     * between onCreateView and onDestroyView.
     */
    private var _binding: ViewAssignmentBinding? = null
    /**
     * Throws if read outside that window, e.g. from a callback that runs after onDestroyView.
     */
    private val binding get() = _binding!!

    val viewModel: SubmitAssignmentViewModel by viewModels()
    /**
     * The initializer runs at most once, on the first read of value.
     */
    private val submissionLazy = lazy(SubmissionLazyInit(this, 0))
    private val navArgs by navArgs<ViewAssignmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ViewAssignmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, so returning from the back stack loads again.
        viewModel.loadAssignment(navArgs.assignmentId)
        binding.expandableText.setOnClickListener(ViewAssignmentClickListener(this, 0))
        binding.attachmentList.setOnClickListener(ViewAssignmentClickListener(this, 2))
        // Observers bound to viewLifecycleOwner are removed with the view, so a recreated view
        // does not get duplicates.
        viewModel.assignment.observe(viewLifecycleOwner, FunctionDelegateObserver(7, ViewAssignmentObserver(this, 8)))
        binding.cardView.setOnClickListener(ViewAssignmentClickListener(this, 3))
        viewModel.submission.observe(viewLifecycleOwner, FunctionDelegateObserver(7, ViewAssignmentObserver(this, 9)))
        binding.toolbar.setNavigationOnClickListener(ViewAssignmentClickListener(this, 4))
        viewModel.refresh.observe(viewLifecycleOwner, FunctionDelegateObserver(7, ViewAssignmentObserver(this, 0)))
        binding.haveQuestionView.setOnSendMessageClickListener(SendMessageListener(24, this))
        // Each question the view model stored goes to the worker that sends it to the teacher, run by the screen's WorkManager
        collectWithLifecycle(viewModel.messageIds, viewLifecycleOwner) {
            (submissionLazy.value as WorkManager).enqueue(OneTimeWorkRequestBuilder<AssignmentMessageThreadWorker>().setInputData(workDataOf("message_id" to it)).build())
        }
        viewModel.mapper.observe(viewLifecycleOwner, FunctionDelegateObserver(7, ViewAssignmentObserver(this, 1)))
        // Suspends while the fragment is below STARTED and resumes when it starts again.
        lifecycleScope.launchWhenStarted(AssignmentEventsCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        // deleteMe also has a second observer below; each value reaches both.
        viewModel.deleteMe.observe(viewLifecycleOwner, FunctionDelegateObserver(7, ViewAssignmentObserver(this, 2)))
        lifecycleScope.launchWhenStarted(AssignmentStateCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        viewModel.obtainEvent.observe(viewLifecycleOwner, FunctionDelegateObserver(7, ViewAssignmentObserver(this, 3)))
        viewModel.loading.observe(viewLifecycleOwner, FunctionDelegateObserver(7, ViewAssignmentObserver(this, 4)))
        viewModel.error.observe(viewLifecycleOwner, FunctionDelegateObserver(7, ViewAssignmentObserver(this, 5)))
        viewModel.source.observe(viewLifecycleOwner, FunctionDelegateObserver(7, ViewAssignmentObserver(this, 6)))
        viewModel.deleteMe.observe(viewLifecycleOwner, FunctionDelegateObserver(7, ViewAssignmentObserver(this, 7)))
        collectWithLifecycle(viewModel.firstName, viewLifecycleOwner, AssignmentFlowCoroutine(this, null))

        // Removed when the view is destroyed; the dispatcher tries the most recently added enabled
        // callback first.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            ViewAssignmentBackCallback(1, this)
        )
    }

    fun clearAttachmentViews() {
        // toggleExpanded flips the current state, so calling this twice restores it; collapse
        // always collapses.
        binding.expandableAttachmentList.toggleExpanded()
        binding.attachmentList.toggleExpanded()
        binding.expandableText.collapse()
    }
}
