package submit.assignment.nav

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.work.WorkInfo
import app.flow.hideKeyboard
import app.flow.loadImageWithInitials
import app.flow.showMessage
import app.flow.showMessageResId
import extensions.showConfirmDialog
import app.serialization.isTrue
import app.state.Event
import com.branelor.attachments.provider.domain.models.Attachment
import com.branelor.attachments.provider.domain.models.LinkAttachment
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.submit.assignment.AssignmentUI
import com.branelor.submit.assignment.R
import com.branelor.submit.assignment.SubmitAssignmentFragment
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.launch

// Observer callbacks of SubmitAssignmentFragment; kind selects which one runs.
class SubmitAssignmentCallback(
    val fragment: SubmitAssignmentFragment,
    val kind: Int
) : (Any?) -> Unit {
    /**
     * p1 is cast per kind, so each kind must only be wired to a source of the matching type; a
     * mismatch throws ClassCastException here.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A null value counts as false, so the progress overlay hides until the source
                // emits true.
                fragment.binding.progressIndicatorContainer.isVisible = (p1 as Boolean?).isTrue()
            }
            1 -> {
                // Unsaved changes prompt a confirmation only for users who can edit; read-only
                // users, or a false value, leave at once.
                if (p1 as Boolean && !fragment.viewModel.userProfile.value?.isReadOnly.isTrue()) {
                    fragment.requireContext().showConfirmDialog(
                        R.string.assignments_are_you_sure_description,
                        R.string.assignments_are_you_sure_title,
                        object : Function0<Unit> {
                            override fun invoke() {
                                // Runs only when the dialog is confirmed; dismissing it keeps the
                                // screen open.
                                fragment.findNavController().popBackStack()
                            }
                        })
                } else {
                    fragment.findNavController().popBackStack()
                }
            }
            2 -> {
                // Announcing the title keeps screen readers in step with the toolbar text set
                // next.
                fragment.binding.root.announceForAccessibility(p1 as String)
                (fragment.binding.toolbar as MaterialToolbar).title = p1
            }
            3 -> {
                with(fragment.binding) {
                    val assignment = p1 as AssignmentUI
                    val fileRequired = assignment.fileRequired
                    // An empty id marks a placeholder assignment, so the whole form stays hidden
                    // until a real one arrives.
                    root.isVisible = assignment.id.isNotEmpty()


                    haveQuestionView.setTeacherHint(assignment.teacher.fullName)

                    dueDate.text = assignment.formattedDueDate
                    // Overwritten below by the create date, so the create date is what createDate
                    // finally announces.
                    createDate.contentDescription=assignment.formattedDueDate

                    tvFileRequired.isVisible = fileRequired
                    ivFileRequired.isVisible = fileRequired

                    ivAvatar.contentDescription = assignment.teacher.fullName
                    ivAvatar.loadImageWithInitials(
                        assignment.teacher.avatarUrl,
                        assignment.teacher.fullName
                    )
                    teacherName.contentDescription=assignment.teacher.fullName

                    teacherName.text = assignment.teacher.fullName
                    teacherName.labelFor=ivAvatar.id
                    createDate.contentDescription=assignment.formattedCreateDate

                    createDate.text = assignment.formattedCreateDate
                    titleText.contentDescription=assignment.title

                    titleText.text = assignment.title
                    tvInstructions.contentDescription=assignment.instructions
                    tvInstructions.isVisible = assignment.instructions.isNotEmpty()
                    tvInstructions.setExpandableText(assignment.instructions)
                    // The status chip is shown only for Overdue, yet its text and colour follow
                    // the status for every value.
                    bOptions.isVisible =
                        fragment.viewModel.status.value == SubmissionStatus.Overdue
                    bOptions.contentDescription = fragment.viewModel.status.value.toString()
                    bOptions.text = fragment.viewModel.status.value.toString()

                    bOptions.setChipBackgroundColor(
                        ContextCompat.getColorStateList(
                            fragment.requireContext(),
                            if (fragment.viewModel.status.value == SubmissionStatus.Reviewed) R.color.blueText else R.color.orange
                        )
                    )

                    attachments.showAttachments(assignment.attachments)

                    cvYourSubmission.isVisible = !fragment.viewModel.userProfile.value?.isReadOnly.isTrue()
                    val draftText = fragment.viewModel.draftText.value

                    submissionEditText.setText(draftText)
                    // Places the cursor after the draft, e.g. a 12-character draft puts it at 12;
                    // a null draft puts it at 0.
                    submissionEditText.setSelection(draftText?.length ?: 0)

                    llButtons.isVisible = !fragment.viewModel.userProfile.value?.isReadOnly.isTrue()
                    // A reviewed submission can no longer be cancelled or resubmitted, so both
                    // buttons hide.
                    bCancel.isVisible = !assignment.submission.reviewed
                    bCreate.isVisible = !assignment.submission.reviewed
                }
            }
            4 -> {
                fragment.binding.root.showMessageResId(p1 as Int, true)
            }
            5 -> {
                (p1 as List<Attachment>?)?.also {
                    // Only the first picked file is passed on; an empty list throws
                    // NoSuchElementException.
                    fragment.viewModel.setAttachments(it.first())
                }
            }
            6 -> {
                (p1 as LinkAttachment?)?.also {
                    fragment.viewModel.setLinkAttachments(it)
                }
            }
            7 -> {
                (p1 as Boolean?)?.also {
                    fragment.binding.root.hideKeyboard()
                }
            }
            8 -> {
                fragment.adapter.setItems(
                    p1 as List<AttachmentUI>?
                )
            }
            9 -> {
                // Null and any unlisted state fall back to the default create label.
                when (p1 as ParcelableSavedBundle?) {
                    ParcelableSavedBundle.DraftSavedAndUpdating -> {
                        fragment.binding.bCreate.text = fragment.getString(R.string.assignment_create)
                    }
                    ParcelableSavedBundle.DraftSaved -> {
                        fragment.binding.bCreate.text = fragment.getString(R.string.assignment_draft_saved)
                    }
                    ParcelableSavedBundle.Updating -> {
                        fragment.binding.bCreate.text = fragment.getString(R.string.assignments_saving)
                    }
                    else -> {
                        fragment.binding.bCreate.text = fragment.getString(R.string.assignment_create)
                    }
                }
            }
            10 -> {
                (p1 as Event<Boolean>?)?.also {
                    // getContentIfNotHandled yields the content only once, so the message is not
                    // shown again after a configuration change.
                    if (it.getContentIfNotHandled() == true) {
                        fragment.binding.root.showMessage(fragment.getString(R.string.draft_saved), true)
                        fragment.binding.haveQuestionView.reset()
                    }
                }
            }
            11 -> {
                (p1 as Event<Boolean>?)?.also {
                    if (it.getContentIfNotHandled() == true) {
                        fragment.binding.root.showMessage(
                            fragment.getString(
                                R.string.assignment_submitted_thank_you,
                                fragment.viewModel.assignment.value?.teacher?.fullName
                            ),
                            false
                        )
                        fragment.binding.haveQuestionView.reset()
                    }
                }
            }
            12 -> {
                val position = p1 as Int?
                if (position != -1) {
                    val attachments =
                        fragment.viewModel.attachments.value ?: emptyList()
                    fragment.binding.root.findNavController().navigate(
                        R.id.preview_attachment, bundleOf(
                            "attachments" to attachments.toTypedArray(),
                            "position" to position!!,
                            "download_button_enabled" to true
                        )
                    )
                    // Resetting to -1 stops the same position from reopening the preview when the
                    // observer fires again.
                    fragment.viewModel.selectedPosition.value = -1
                }
            }
            13 -> {
                fragment.binding.ivStatus.isVisible = p1 as Boolean
            }
            else -> {
                (p1 as WorkInfo).apply {
                    if (state == WorkInfo.State.FAILED) {
                        fragment.viewModel.onWorkFailed()
                    }
                    if (state == WorkInfo.State.SUCCEEDED) {
                        with(fragment.viewModel) {
                            // Attachments are reloaded only after the worker succeeds; running and
                            // enqueued states are ignored.
                            viewModelScope.launch { reloadAttachments() }
                        }
                    }
                }
            }

        }
    }
}
