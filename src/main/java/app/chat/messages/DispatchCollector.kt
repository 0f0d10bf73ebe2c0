@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.chat.messages

import screens.AttributionBinding as NotificationsBinding
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.core.view.isVisible
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import assignments.Assignment
import behavior.BehaviorUiState
import behavior.ContentStatus
import behavior.LoadingStatus
import com.branelor.app.main.activity.MainActivity
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.media.home.ui.HomeFragment
import com.branelor.media.notifications.ui.NotificationsFragment
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.pbis.behavior.BehaviorActivityLogFragment
import com.branelor.pbis.behavior.StudentNotesFragment
import com.branelor.rooms.classinfo.ui.ClassInfoFragment
import com.branelor.submit.assignment.AssignmentUI
import com.branelor.submit.assignment.ContentUI
import com.branelor.submit.assignment.SubmissionUI
import com.branelor.submit.assignment.TeacherUI
import connectivity.ConnectivityStatus
import connectivity.ConnectivityTracker
import dates.DateFormatter
import drafts.SubmissionDraft
import app.serialization.BooleanExtKt as BooleanUtils
import kotlinx.coroutines.flow.FlowCollector
import layouts.ContentBinding
import mainscreen.AppType as AppModule
import navigation.AppScreen
import navigation.MainTab as ScreenType
import screens.AttributionBinding as PlacesBinding
import recipients.RecipientsResult
import app.state.UiResult as Resource
import app.state.UiResultEvent as ResourceEvent
import app.state.ErrorState as ResourceFailure
import app.state.SuccessState as ResourceSuccess
import screens.AttributionBinding
import screens.AttributionBinding as AttributionListBinding
import screens.AttributionBinding as AttributionPanelBinding
import androidx.paging.CachedPageEventFlow as NotesBinding
import staffviews.StaffBinding
import submission.AssignmentMapper
import submission.AssignmentViewModel
import submission.PrimaryAction
import web.HtmlContent
import web.NoContent
import web.UrlContent
import web.WebContent

/** Flow collector that handles each emitted value according to [kind]; [target] is the object the value is applied to. */
class DispatchCollector(@JvmField val kind: Int, @JvmField val target: Any) :

    FlowCollector<Any?> {



    /**
     * Binds the kind to 23, so every value collected is forwarded to the channel's g method.
     */
    constructor(channel: kotlinx.coroutines.channels.SendChannel<Any?>) : this(23, channel)


    /** Emits the value to the holder's flow, then passes it on to the holder's delegate. */
    suspend fun relay(value: IndexedValue<androidx.paging.PageEvent<Any>>) {
        ((target as NotesBinding<*>).ivError as kotlinx.coroutines.flow.MutableSharedFlow<Any?>).emit(value)
        ((target as NotesBinding<*>).delegate as androidx.paging.FlattenedPageController<Any>).record(value)
    }


    /**
     * Each branch casts both value and target to fixed types, so a collector must be built with
     * the kind that matches its flow; a mismatch fails with ClassCastException on the first
     * emission, not at construction.
     */
    override suspend fun emit(value: Any?) {

        when (kind) {
            0 -> {
                (value as Resource).let { uiState ->
                    if (uiState is ResourceSuccess) {
                        val result = uiState.data as RecipientsResult

                        val viewModel = target as ComposeMessageViewModel

                        // Only success states update the pending recipients; loading and failure
                        // states leave the last list in place.
                        val pending = viewModel.pendingThread
                        // The current user is dropped from the participant list, so a thread never
                        // lists its own sender as a recipient.
                        pending.postValue(
                            result.participants.filter { participant ->

                                viewModel.currentUserFlow().state.value.id != participant.id
                            }.map { participant ->
                                with(viewModel.addAttachment) {
                                    participant.toRecipientUi()
                                }
                            }
                        )
                    }
                }
            }
            1 -> {
                val visible = value as Boolean

                val ivGoogleAttribution = (target as NotificationsBinding).ivGoogleAttribution
                ivGoogleAttribution.visibility = if (visible) View.VISIBLE else View.GONE
            }
            2 -> {
                (value as Resource).let { uiState ->

                    val success = uiState is ResourceSuccess
                    val fragment = target as AssignmentViewModel
                    if (success) {
                        val assignment = (uiState as ResourceSuccess).data as Assignment
                        // The draft is rebuilt from the server's submission response, so the
                        // response field and the stored draft start from the same text and any
                        // earlier local edits are replaced.
                        val participants = SubmissionDraft(4, assignment.submission.id, assignment.submission.content.response)

                        fragment.pendingAttachments.value = emptyList()
                        fragment.response.value = participants.response
                        fragment.draft = participants

                        val context = fragment.context

                        val dueAt = context.getString(2132017388)
                        val postedAt = context.getString(2132017339)
                        val turnedInAt = context.getString(2132018102)

                        val content = AssignmentMapper.toAttachmentUis(assignment.attachments)
                        val attachmentListUi = assignment.links.map { link ->
                            AttachmentUI(link, link, link, "LINK")
                        }
                        val attachments = content + attachmentListUi

                        val dueDate = assignment.dueAt
                        val startDate = assignment.createdAt

                        val submission = assignment.submission
                        val submissionContent = submission.content
                        val submissionUI = SubmissionUI(
                            submission.id, submission.studentId, submission.assignmentId, submission.grade,
                            submission.late, submission.completed, submission.feedback, submission.score,
                            submission.status, submission.createdAt, turnedInAt,
                            DateFormatter.formatDate(submission.submittedAt, false),
                            DateFormatter.formatTime(submission.submittedAt), submission.submittedAt,
                            submission.updatedAt,
                            ContentUI(
                                submissionContent.id, submissionContent.response, submissionContent.createdAt,
                                submissionContent.updatedAt, submissionContent.kind, submissionContent.format,
                                AssignmentMapper.toAttachmentUis(submissionContent.attachments)
                            ),
                            submission.avatarUrl, "${submission.firstName} ${submission.lastName}"
                        )

                        val assignmentUI = AssignmentUI(
                            assignment.id,
                            assignment.title,
                            assignment.teacher.run { TeacherUI(id, firstName, lastName, email, avatarUrl) },
                            assignment.description,
                            assignment.instructions,
                            assignment.points,
                            assignment.tags,
                            attachments,
                            assignment.links,
                            assignment.classId,
                            assignment.className,
                            assignment.settings,
                            assignment.status,
                            dueAt,
                            DateFormatter.formatDate(dueDate, false),
                            DateFormatter.formatTime(dueDate),
                            dueDate,
                            position = assignment.position,
                            postedDate = postedAt,
                            startDate = DateFormatter.formatDate(startDate, false),
                            startTime = DateFormatter.formatTime(startDate),
                            gradingType = assignment.gradingType,
                            submittable = assignment.submittable,
                            submission = submissionUI,
                            frameAttachments = assignment.frameAttachments
                        )

                        fragment.assignmentState.value = assignmentUI

                        // Submittable assignments offer Submit; all others offer MarkAsDone, so
                        // exactly one primary action is set on each success.
                        if (assignment.submittable) {
                            fragment.primaryAction.value = PrimaryAction.Submit
                        } else {
                            fragment.primaryAction.value = PrimaryAction.MarkAsDone
                        }

                        val profileType = fragment.profile.value?.isStudent()
                        val isStudent = BooleanUtils.isTrue(profileType)
                        val isCompleted = assignment.submission.completed
                        if (!isStudent) fragment.completed.value = isCompleted
                        // Staff see the success message only when the submission is completed;
                        // students always see it, and their completed flag is never pushed.
                        val isGraded = isStudent || isCompleted
                        val statusStringResId =
                            if (isGraded) 2132018121 else 2132018018
                        fragment.statusMessage.value = context.getString(statusStringResId)

                        fragment.rubricLink.value = assignment.rubricLink
                    }

                    if (uiState is ResourceFailure) {
                        // The failure state is also cast to Assignment, so its data must be an
                        // Assignment or the cast throws before the message is shown.
                        val error = uiState.data as Assignment
                        fragment.showMessage(2132017609)
                    }
                }
            }
            3 -> {
                val offset = (value as Number).toFloat()
                (target as androidx.compose.ui.MotionDurationScale).G.floatValue = offset
            }
            4 -> {
                val layoutInfo = value as androidx.window.layout.FoldingFeature
                val fragment2 = target as androidx.slidingpanelayout.widget.FoldingFeatureObserver

                // If the binding is already gone, for example after the view was destroyed, the
                // emission is ignored.
                fragment2.d?.let { contentFragmentBinding ->
                    val slidingPaneLayout = contentFragmentBinding.H as SlidingPaneLayout
                    // The new window layout info is stored on the pane layout before the
                    // transition begins, so the animated relayout uses the updated fold or hinge
                    // data.
                    slidingPaneLayout.d0 = layoutInfo

                    // 300 ms change-bounds animation; the curve with control points (0.2, 0) and
                    // (0, 1) starts gently and decelerates sharply into the final pane bounds.
                    val slidingPaneLayoutAnimator: Transition = ChangeBounds()
                    slidingPaneLayoutAnimator.setDuration(300L)
                    slidingPaneLayoutAnimator.setInterpolator(
                        PathInterpolatorCompat.create(0.2f, 0.0f, 0.0f, 1.0f)
                    )
                    // beginDelayedTransition must run before requestLayout so the transition
                    // captures the old bounds and animates to the new ones.
                    TransitionManager.beginDelayedTransition(slidingPaneLayout, slidingPaneLayoutAnimator)
                    slidingPaneLayout.requestLayout()
                }
            }
            5 -> {
                val isClassTrail = value as Boolean
                val ivGoogleAttribution = (target as ContentBinding).rvBehaviorActivityLog as ImageView
                ivGoogleAttribution.visibility = if (isClassTrail) View.VISIBLE else View.GONE
            }
            6 -> {
                val isStaff = value as Boolean
                val homeFragment = target as HomeFragment
                homeFragment.binding?.let { binding ->
                    val addNewContentIcon = binding.addNewContentIcon
                    addNewContentIcon?.visibility = if (isStaff) View.VISIBLE else View.GONE
                }
            }
            7 -> {
                val isStaff = value as Boolean
                val fragment = target as ClassInfoFragment
                fragment.binding?.let { classInfoFragmentBinding ->
                    val addNewContentIcon = classInfoFragmentBinding.clContent
                    addNewContentIcon?.visibility = if (isStaff) View.VISIBLE else View.GONE
                }
            }
            8 -> {
                val effect = value as Interaction
                @Suppress("UNCHECKED_CAST")
                val toDelete = target as SnapshotStateList<Interaction>
                // Each end event removes the start event it carries, so the list holds only
                // interactions still in progress; an Exit, Unfocus, Release or Cancel whose start
                // was never added leaves the list unchanged.
                when (effect) {
                    is HoverInteraction.Enter -> toDelete.add(effect)
                    is HoverInteraction.Exit -> toDelete.remove(effect.enter)
                    is FocusInteraction.Focus -> toDelete.add(effect)
                    is FocusInteraction.Unfocus -> toDelete.remove(effect.focus)
                    is PressInteraction.Press -> toDelete.add(effect)
                    is PressInteraction.Release -> toDelete.remove(effect.press)
                    is PressInteraction.Cancel -> toDelete.remove(effect.press)
                }
            }
            9 -> {
                (target as FlowCollector<Any?>).emit(value)
            }
            10 -> {
                val visible = value as Boolean
                val ivGoogleAttribution = (target as AttributionPanelBinding).ivGoogleAttribution
                ivGoogleAttribution.visibility = if (visible) View.VISIBLE else View.GONE
            }
            11 -> {
                val visible = value as Boolean
                val ivGoogleAttribution = (target as ContentBinding).clContent as ImageView
                ivGoogleAttribution.visibility =
                    if (visible) View.VISIBLE else View.GONE
            }
            12 -> {
                val visible = value as Boolean
                val ivGoogleAttribution = (target as AttributionBinding).ivGoogleAttribution as ImageView
                ivGoogleAttribution.visibility = if (visible) View.VISIBLE else View.GONE
            }
            13 -> {
                (target as FlowCollector<Any?>).emit(value)
            }
            14 -> {
                val visible = value as Boolean
                val fragment = target as StaffFragment
                val binding = fragment.binding
                binding.ivGoogleAttribution.visibility = if (visible) View.VISIBLE else View.GONE
            }
            15 -> {
                val visible = value as Boolean
                val ivGoogleAttribution = (target as StaffBinding).ivGoogleAttribution
                ivGoogleAttribution.visibility = if (visible) View.VISIBLE else View.GONE
            }
            16 -> {
                val connectivityStatus = value as ConnectivityStatus

                (target as ConnectivityTracker).latestStatus.set(connectivityStatus)
            }
            17 -> {
                val request = value as WebContent

                val webView = target as WebView



                // NoContent leaves the WebView showing whatever it last loaded; only UrlContent
                // and HtmlContent replace the page.
                when (request) {
                    is UrlContent -> {
                        webView.loadUrl(request.url, request.headers)
                    }
                    is HtmlContent -> {
                        webView.loadData(request.data, request.mimeType, request.encoding)
                    }
                    is NoContent -> {
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            18 -> {
                val visible = value as Boolean
                val ivGoogleAttribution = (target as AttributionBinding).ivGoogleAttribution as ImageView
                ivGoogleAttribution.visibility = if (visible) View.VISIBLE else View.GONE
            }
            19 -> {
                // A null screen is ignored and leaves the activity untouched.
                val appScreen = value as AppScreen?

                if (appScreen != null) {
                    val activity = target as MainActivity
                    val mainViewModel = activity.mainViewModel

                    // Screen tracking is skipped entirely when rooms are disabled or the network
                    // is down, so openedRoomsLogin keeps its previous value in those cases.
                    if (!mainViewModel.isRoomsEnabled()) return

                    val isNetworkAvailable =
                        ((mainViewModel.networkMonitor.state.value as ResourceEvent).resource as Resource).value() as Boolean
                    if (!isNetworkAvailable) return


                    // Only screens in the ROOMS module change the flag; it becomes true on the
                    // login screen and false on any other rooms screen.
                    if (appScreen.module == AppModule.ROOMS) {

                        activity.openedRoomsLogin = (appScreen.screen == ScreenType.LOGIN)
                    }
                }
            }
            20 -> {
                val isStaff = value as Boolean
                // Emissions arriving after the fragment's binding is cleared are dropped.
                val viewBinding = (target as NotificationsFragment).binding ?: return

                val ivGoogleAttribution = viewBinding.ivGoogleAttribution
                ivGoogleAttribution?.visibility = if (isStaff) View.VISIBLE else View.GONE
            }
            21 -> {
                val visible = value as Boolean
                val ivGoogleAttribution = (target as AttributionListBinding).ivGoogleAttribution as ImageView
                ivGoogleAttribution.visibility = if (visible) View.VISIBLE else View.GONE
            }
            22 -> {
                relay(value as IndexedValue<androidx.paging.PageEvent<Any>>)
            }
            23 -> {
                (target as kotlinx.coroutines.channels.SendChannel<Any?>).send(value)
            }
            24 -> {
                (target as kotlinx.coroutines.channels.SendChannel<Unit>).send(value as Unit)
            }
            25 -> {
                val uiStateFlowValue = value as BehaviorUiState
                val viewStatus = uiStateFlowValue.viewStatus
                // Only LoadingStatus shows the spinner; every other status shows the content area.
                val behaviorActivityLogVisible = viewStatus == LoadingStatus
                val fragment = target as BehaviorActivityLogFragment
                if (behaviorActivityLogVisible) {
                    fragment.binding?.vProgress?.visibility = View.VISIBLE
                    fragment.binding?.clContent?.visibility = View.GONE
                } else {
                    fragment.binding?.vProgress?.visibility = View.GONE
                    fragment.binding?.clContent?.visibility = View.VISIBLE
                    val behaviorRecords = uiStateFlowValue.records
                    // An empty record list shows the no-data text and hides the list and its
                    // header; the adapter is not given the empty list, so it keeps its previous
                    // items.
                    if (behaviorRecords.isEmpty()) {
                        fragment.binding?.tvNoData?.visibility = View.VISIBLE
                        fragment.binding?.rvBehaviorActivityLog?.visibility = View.GONE
                        fragment.binding?.tvActivityRecorded?.visibility = View.GONE
                    } else {
                        fragment.binding?.tvNoData?.visibility = View.GONE
                        fragment.binding?.rvBehaviorActivityLog?.visibility = View.VISIBLE
                        fragment.binding?.tvActivityRecorded?.visibility = View.VISIBLE
                        fragment.adapter.submitList(behaviorRecords)
                    }
                }
            }
            26 -> {
                val value = value as BehaviorUiState
                val viewStatus = value.viewStatus
                val hasNotes = value.notes
                val hasError = value.hasError
                val fragment = target as StudentNotesFragment

                when (viewStatus) {
                    LoadingStatus -> {
                        fragment.binding?.rvStudentNotes?.isVisible = false
                        fragment.binding?.vProgress?.isVisible = true
                    }
                    ContentStatus -> {
                        fragment.binding?.rvStudentNotes?.isVisible = true
                        fragment.binding?.vProgress?.isVisible = false
                        // The notes list is first made visible and then its visibility is set from
                        // whether any notes exist, so with no notes it ends up hidden and the
                        // no-data text shows instead.
                        fragment.binding?.rvStudentNotes?.isVisible = hasNotes.isNotEmpty()
                        fragment.binding?.tvNoData?.isVisible = hasNotes.isEmpty()
                        fragment.adapterDelegate.value.submitList(hasNotes)
                        // The error icon is updated only in ContentStatus; during loading or other
                        // statuses it keeps its last visibility.
                        fragment.binding?.ivError?.isVisible = hasError
                    }
                    else -> {
                        fragment.binding?.rvStudentNotes?.isVisible = true
                        fragment.binding?.vProgress?.isVisible = false
                    }
                }
            }
            else -> {
                val visible = value as Boolean
                val ivGoogleAttribution = (target as PlacesBinding).ivGoogleAttribution as ImageView
                ivGoogleAttribution.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }
}
