package submit.assignment.nav

import android.view.View
import androidx.lifecycle.viewModelScope
import com.branelor.attachments.provider.domain.models.Attachment
import com.branelor.attachments.provider.domain.models.LinkAttachment
import com.branelor.core.ui.customviews.ExpandableTextView
import com.branelor.submit.assignment.R
import com.branelor.submit.assignment.SubmitAssignmentFragment
import app.mapping2.AttachmentPicker
import com.branelor.submit.assignment.AttachmentType
import kotlinx.coroutines.launch

// Click handlers of SubmitAssignmentFragment; kind selects which one runs.
class SubmitAssignmentClickListener(val fragment: SubmitAssignmentFragment, val kind: Int) :
    View.OnClickListener {
    override fun onClick(p0: View?) {
        when (kind) {
            0 -> {
                fragment.binding.attachments.toggleExpanded()
                (fragment.binding.tvInstructions as ExpandableTextView).toggle()
            }
            1 -> {
                fragment.viewModel.onCancel()
            }
            2 -> {
                fragment.viewModel.saveDraft()
            }
            3 -> {
                with(fragment.viewModel) {
                    // Submitting is blocked only when a file is required and none is attached.
                    if (assignmentFlow.value.fileRequired
                        && attachmentsFlow.value.isEmpty()
                    ) {
                        if (assignmentFlow.value.fileRequired) {

                            // The error also needs the attachment list empty or null; with
                            // attachments present but the flow empty, nothing is submitted and no
                            // error shows.
                            if (attachments.value.isNullOrEmpty()) {
                                showError(R.string.upload_file_required_error)
                            }

                        }
                    } else {
                        // submit suspends, so it runs in the view model scope rather than on this
                        // click.
                        viewModelScope.launch {
                            submit()
                        }
                    }
                }
            }
            4 -> {
                fragment.viewModel.saveDraft()
            }
            5 -> {
                fragment.binding.attachments.toggleExpanded()
                (fragment.binding.tvInstructions as ExpandableTextView).toggle()
            }
            else -> {
                // The picker is seeded with the current attachments, split by type; a null list
                // gives two empty lists.
                AttachmentPicker.pick(
                    fragment.parentFragmentManager,
                    ArrayList(
                        fragment.viewModel.attachments.value
                            ?.filter {
                                it.attachmentType == AttachmentType.FILE
                            }?.map {
                                Attachment(
                                    id = it.id,
                                    remoteUrl = it.url,
                                    localUrl = it.url,
                                    fileName = it.fileName,
                                    mimeType = it.mimeType,
                                    isFlagged = it.isFlagged
                                )
                            }.orEmpty()
                    ),
                    ArrayList(
                        fragment.viewModel.attachments.value
                            ?.filter {
                                it.attachmentType == AttachmentType.LINK
                            }?.map {
                                LinkAttachment(
                                    it.url
                                )
                            }.orEmpty()
                    ),
                    "assignments",
                    SubmitAssignmentCallback(fragment, 5),
                    SubmitAssignmentCallback(fragment, 6)
                )
            }
        }
    }
}
