package com.branelor.submit.assignment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs

import binding.FragmentSubmitAssignmentBinding

import androidx.work.WorkManager
import dagger.hilt.android.AndroidEntryPoint
import submit.assignment.nav.SubmitAssignmentInitializer
import submit.assignment.nav.SubmitAssignmentFlowCollector
import submit.assignment.nav.SubmitAssignmentCallback
import submit.assignment.nav.SubmitAssignmentClickListener

import extensions.collectWithLifecycle

import submission.SubmitAssignmentAdapter
import submission.SubmitAssignmentArgs
import submission.SubmitAssignmentViewModel

@AndroidEntryPoint
class SubmitAssignmentFragment : Hilt_SubmitAssignmentFragment() {

    private var _binding: FragmentSubmitAssignmentBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    val binding get() = _binding!!

    /**
     * Scoped to the parent fragment, so this state is shared with other children of that parent
     * and outlives this fragment's view.
     */
    val viewModel: SubmitAssignmentViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        // Made by this fragment's (Hilt's) factory, as fragment-ktx did before 1.5 when only the
        // owner was given
        factoryProducer = { defaultViewModelProviderFactory }
    )
    /** The same view model, under the name the description text watcher uses. */
    val assignmentViewModel get() = viewModel
    lateinit var adapter: SubmitAssignmentAdapter
    private val navArgs by navArgs<SubmitAssignmentArgs>()

    private val findNavController by lazy { NavHostFragment.findNavController(this) }

    /** Runs the worker that sends a question to the assignment's message thread. */
    @Suppress("UNCHECKED_CAST")
    val workManager: Lazy<WorkManager> = lazy(SubmitAssignmentInitializer(this, 0) as () -> WorkManager)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSubmitAssignmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, including a return from the back stack, so the assignment
        // is reloaded each time.
        viewModel.loadAssignment(navArgs.assignmentId)
        setupListeners()
        setupObservers()
        // Back presses go through the same close toggle as the toolbar, and the callback is
        // removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.toggleCloseSubmitAssignment()
        }
    }

    private fun setupListeners() {
        binding.descriptionText.setOnClickListener {
        }
        binding.attachmentList.setOnClickListener {
            viewModel.toggleClipsState()
        }
    }

    private fun setupObservers() {

        viewModel.titleState.observe(viewLifecycleOwner) {
            binding.titleText.text = it
        }
        binding.submitButton.setOnClickListener {
            viewModel.checkValidFieldsAndChanges()
        }
        binding.toolbar.setNavigationOnClickListener {
            viewModel.toggleCloseSubmitAssignment()
        }
        viewModel.subtitleState.observe(viewLifecycleOwner) {
            binding.subtitleText.text = it
        }
        viewModel.dueDateState.observe(viewLifecycleOwner) {
            binding.dueDateText.text = it
        }

        binding.saveDraftButton.setOnClickListener {
            viewModel.saveDraft()
        }
        binding.dismissChip.setOnClickListener {
            viewModel.dismissAssignment()
        }
        binding.haveQuestionView.setOnSendMessageClickListener {
            MessageDialogFragment(viewModel.showmDataDeletionDialog, viewModel::sendOrSetMessage)
                .show(childFragmentManager, "MessageDialogFragment")
        }
        // Each question the view model stored goes to the worker that sends it (the first commit's collector of message ids)
        val questions = SubmitAssignmentFlowCollector(this, 1)
        viewModel.messageIds.collectWithLifecycle(viewLifecycleOwner) { questions.emit(it) }
        viewModel.responseState.observe(viewLifecycleOwner) {
            it?.let {
                binding.etSubmissionResponse.setText(it)
                adapter.notifyItemChanged(0)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.assignmentInfoState.collect {
                binding.pointsText.text = it
            }
        }
        viewModel.refreshCounterState.observe(viewLifecycleOwner) {
            binding.optionsList.adapter?.notifyDataSetChanged()
        }
        binding.etSubmissionResponse.addTextChangedListener { text ->
            viewModel.updateResponseText(text.toString())
        }
        // The responseState observer above uses adapter; LiveData only delivers once the view is
        // started, which is after this line.
        adapter = SubmitAssignmentAdapter(viewModel)
        binding.optionsList.adapter = adapter
        viewModel.attachmentsState.observe(viewLifecycleOwner) {
            binding.attachmentList.setItems(it)
        }

        binding.attachButton.setOnClickListener {
            viewModel.openPickFiles()
        }
        viewModel.isSubmittingState.observe(viewLifecycleOwner) {
            if (it) binding.waitProgress.startLoading()
            else binding.waitProgress.stopLoading()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.errorState.collect { error ->
                error?.let {
                    handleError(it)
                    // Clearing after handling keeps the same error from being handled again when
                    // collection resumes.
                    viewModel.clearError()
                }
            }
        }

        viewModel.successState.observe(viewLifecycleOwner) { success ->
            if (success) {
                findNavController.navigateUp()
            }
        }
        // Navigation uses the parent's controller; the cast throws if the parent is not a
        // NavHostFragment.
        viewModel.navigationState.observe(viewLifecycleOwner) { destination ->
            destination?.let {
                (requireParentFragment() as NavHostFragment).navController.navigate(it)
            }
        }
        viewModel.closeState.observe(viewLifecycleOwner) { close ->
            close?.let {
                (requireParentFragment() as NavHostFragment).navController.navigate(
                    SubmitAssignmentFragmentDirections.closeToAssignmentDown()
                )
            }
        }
        viewModel.assignmentStatusState.observe(viewLifecycleOwner) {
            binding.statusText.text = it
        }
        viewModel.refreshCounterState.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
        viewModel.events.collectWithLifecycle(viewLifecycleOwner) { message ->
            FoswikiToastNew.show(binding.root, message)
        }
        // The first commit's callbacks for the states nothing above observes, and its clicks for the
        // buttons with no listener; Attach opens the picker (the click's default kind) on its event
        viewModel.isLoadingState.observe(viewLifecycleOwner) { SubmitAssignmentCallback(this, 0)(it) }
        viewModel.closeRequestState.observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.let(SubmitAssignmentCallback(this, 1)) }
        viewModel.titleState.observe(viewLifecycleOwner) { SubmitAssignmentCallback(this, 2)(it) }
        viewModel.assignment.observe(viewLifecycleOwner) { SubmitAssignmentCallback(this, 3)(it) }
        viewModel.messageResState.observe(viewLifecycleOwner) { SubmitAssignmentCallback(this, 4)(it) }
        viewModel.clipsExpandedState.observe(viewLifecycleOwner) { SubmitAssignmentCallback(this, 7)(it) }
        viewModel.attachmentsFlow.collectWithLifecycle(viewLifecycleOwner) { SubmitAssignmentCallback(this, 8)(it) }
        viewModel.draftSaveState.observe(viewLifecycleOwner) { SubmitAssignmentCallback(this, 9)(it) }
        viewModel.draftSavedEvent.observe(viewLifecycleOwner) { SubmitAssignmentCallback(this, 10)(it) }
        viewModel.submittedEvent.observe(viewLifecycleOwner) { SubmitAssignmentCallback(this, 11)(it) }
        viewModel.selectedPosition.observe(viewLifecycleOwner) { SubmitAssignmentCallback(this, 12)(it) }
        viewModel.plagiarismState.observe(viewLifecycleOwner) { SubmitAssignmentCallback(this, 13)(it) }
        viewModel.pickFilesEvent.observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.let { SubmitAssignmentClickListener(this, 6).onClick(binding.attachButton) } }
        binding.tvInstructions.setOnClickListener(SubmitAssignmentClickListener(this, 0))
        binding.bCancel.setOnClickListener(SubmitAssignmentClickListener(this, 1))
        binding.bCreate.setOnClickListener(SubmitAssignmentClickListener(this, 2))
    }

    /**
     * Rejection and resubmission get their own screens; any other error becomes a toast.
     */
    private fun handleError(error: BaseError) {
        when (error) {
            is SubmissionRejected -> {
                SubmissionRejectedDialog()
                    .show(childFragmentManager, "SubmissionRejectedDialog")
                // Plagiarism details are triggered together with the rejection dialog.
                viewModel.showPlagiarism()
            }
            is SubmissionResubmissionRequired -> {
                findNavController.navigate(
                    SubmitAssignmentFragmentDirections.actionStartAssignmentToResubmissionRequired()
                )
            }
            else -> {
                // Offline errors get a dedicated warning instead of the message text.
                error.errorMessage.handle(
                    onDefaultMessage = { FoswikiToastNew.show(binding.root, it) },
                    onStringMessage = { FoswikiToastNew.show(binding.root, it) },
                    onNoInternetError = { FoswikiToastNew.showNoConnectionWarning(binding.root) }
                )
            }
        }
    }
}
