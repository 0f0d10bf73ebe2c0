package com.branelor.submit.assignment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import flows.observe
import submit.assignment.nav.PreviewGoogleClassroomFragmentArgs
import submission.SubmitAssignmentViewModel
import binding.FragmentPreviewGoogleClassroomBinding as ChoiceBinding
import androidx.navigation.fragment.navArgs

@AndroidEntryPoint
class PreviewGoogleClassroomFragment : Hilt_PreviewGoogleClassroomFragment() {

    val args by navArgs<PreviewGoogleClassroomFragmentArgs>()

    private var _binding: ChoiceBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel: SubmitAssignmentViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ChoiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to stop holding destroyed
        // views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            toolbar.title = args.assignment.title
            val dueDateStringFormat = getString(
                R.string.preview_assignment_due_date_time_formatted_string,
                args.assignment.dueDateFormatted,
                args.assignment.dueTimeFormatted
            )
            tvDueDate.text = dueDateStringFormat
            // Shown only when both parts are present; otherwise the formatted string would have an
            // empty half.
            tvDueDate.visibility =
                if(args.assignment.dueDateFormatted.isNotBlank()
                    && args.assignment.dueTimeFormatted.isNotBlank()) VISIBLE else GONE
            tvInstructionsTitle.visibility = if (args.assignment.instructions.isNotEmpty()) VISIBLE else GONE
            tvInstructions.visibility = if (args.assignment.instructions.isNotEmpty()) VISIBLE else GONE
            tvAttachmentTitle.visibility =  if (args.assignment.attachments.isNotEmpty()) VISIBLE else GONE
            attachmentsList.visibility = if (args.assignment.attachments.isNotEmpty()) VISIBLE else GONE
            attachmentsList.showAttachments(args.assignment.attachments)
            tvInstructions.setText(args.assignment.instructions, TextView.BufferType.SPANNABLE)
            submitButton.setOnClickListener { collapseContent() }
            tvInstructions.setOnClickListener { collapseContent() }
            attachmentsList.setOnClickListener { collapseContent() }
            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }
        // Every event collapses the content, whatever its payload.
        viewModel.events.observe(viewLifecycleOwner) {
            collapseContent()
        }
    }

    /**
     * Toggles the attachment list and collapses the instructions. Visibility is then set again so
     * an empty attachment list stays hidden.
     */
    fun collapseContent() {
        binding.attachmentsList.toggleExpanded()
        binding.tvInstructions.collapse()
        binding.attachmentsList.visibility = if (
            args.assignment.attachments.isNotEmpty()
        ) VISIBLE else GONE
    }
}
