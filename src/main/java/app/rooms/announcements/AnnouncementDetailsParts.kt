package app.rooms.announcements

import analytics2.AnalyticsTracker
import analytics2.TrackingSystem
import app.chat.messages.toAttachmentUi
import app.login.dialogs.AppUtils
import app.stream.FileUploadQuestion
import app.stream.StreamAnnouncement
import app.stream.StreamDomain
import app.streams.NotificationResult
import app.streams.NotificationsDelegate
import com.branelor.rooms.streams.ui.models.StreamListItemUI
import models.ClassModel
import submit.assignment.nav.StreamMapper

// An announcement's detail model; an assignment's instructions stand in for the body.
fun StreamMapper.map(stream: StreamDomain): StreamListItemUI {
    val message = stream.message
    val (body, googleClassroomId) = when (message) {
        is StreamAnnouncement -> message.body to message.googleClassroomId
        is FileUploadQuestion -> message.instructions to message.googleClassroomId
    }
    val (title, googleClassroomLink) = when (message) {
        is StreamAnnouncement -> "" to ""
        is FileUploadQuestion -> message.title to message.alternateLink
    }
    val author = StreamListItemUI.Author("${stream.postedBy.firstName} ${stream.postedBy.lastName}".trim(), stream.postedBy.avatarUrl)
    return StreamListItemUI.AnnouncementUI(
        stream.id, stream.streamType, body, googleClassroomId, stream.seenByCurrentUser,
        message.attachments.map { toAttachmentUi(it) }, message.links,
        author, title, googleClassroomLink, AppUtils.formatLocalDateTime(message.createdAt),
    )
}

// Publishes the loaded announcement to the detail screen.
fun updateAnnouncement(viewModel: AnnouncementDetailsViewModel, announcement: StreamListItemUI.AnnouncementUI) {
    viewModel.announcement.value = announcement
}

suspend fun NotificationsDelegate.resolveStreamPost(postId: String, streamType: String, studentId: String?): NotificationResult =
    resolveStreamPost(postId, streamType, studentId.orEmpty())

// The class's building id is kept as its building name by the classes mapper.
val ClassModel.buildingId: String get() = buildingName

fun AnalyticsTracker.logEvent(eventName: String, properties: Map<String, Any?>, trackingSystem: TrackingSystem) =
    track(eventName, properties, trackingSystem)

// The file list's tap handler, under the name the detail sheet's binder sets it by.
var app.attachments.adapter.AttachmentAdapter.attachmentClick: ((com.branelor.attachments.ui.models.AttachmentUI) -> Unit)?
    get() = onAttachmentClick
    set(value) { onAttachmentClick = value }
