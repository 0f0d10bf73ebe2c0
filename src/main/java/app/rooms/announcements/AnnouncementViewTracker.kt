package app.rooms.announcements

import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import app.analytics.amplitude.AmplitudeSentMessageParams
import analytics2.AmplitudeDestination
import app.util.ChatUtilIds as ChatUtilsKt
import app.streams.ErrorResult
import app.streams.StreamSuccessResult
import com.branelor.rooms.streams.ui.models.StreamListItemUI
import com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads one announcement, publishes it to the view model, then queues the seen-marking work and
 * logs a details-viewed analytics event.
 */
class AnnouncementViewTracker(
    private val viewModel: AnnouncementDetailsViewModel,
    private val announcementId: String,
    private val wardId: String?,
) {
    suspend fun track() {
        // A null wardId is passed as an empty string here, but the translation request and the
        // worker input still receive the original null.
        when (val result = viewModel.announcementDetailsUseCase.getAnnouncementDetails(announcementId, wardId ?: "")) {
            is StreamSuccessResult -> {
                val announcement =
                    viewModel.mapper.map(result.stream) as StreamListItemUI.AnnouncementUI
                // The mapper's result is reused directly, so these names are written onto the same
                // instance that is then published to the UI.
                announcement.also {
                    it.className = result.className
                    it.wardName = result.wardName
                }
                // The UI update is switched to the main dispatcher, and the track call stays
                // suspended until it is done.
                withContext(viewModel.dispatcher.main) {
                    updateAnnouncement(viewModel, announcement)
                }
                // update translation
                if (viewModel.getCurrentLocaleUseCase.invoke()
                        .code != viewModel.getDefaultLocaleUseCase.invoke().code
                ) {
                    // Translation is launched on viewModelScope and is not awaited, so the
                    // seen-marking and analytics below run without waiting for it.
                    viewModel.viewModelScope.launch {
                        AnnouncementTranslationUpdater(viewModel, announcement, wardId).update()
                    }
                }
                // Mark as read
                val classId = result.stream.classId
                val announcementIds = ChatUtilsKt.toIdList(announcementId)
                val data = workDataOf(
                    "announcementIds" to announcementIds.toTypedArray(),
                    "classId" to classId,
                    "wardId" to wardId
                )
                // A one-time request with no constraints, so marking as seen is handed to
                // WorkManager instead of being tied to this screen.
                val workRequest = OneTimeWorkRequest.Builder(MarkAnnouncementsAsSeenWorker::class.java)
                    .setInputData(data)
                    .build()
                viewModel.workManager.enqueue(workRequest)
                val analyticsClass = viewModel.classRepository.classState.value.data
                val roomId = analyticsClass.id
                // An empty contentSourceId means the post came from rooms; anything else is
                // reported as google_classroom.
                val contentSource = if (announcement.contentSourceId.isEmpty()) "rooms" else "google_classroom"
                val hasUnreadContent = !announcement.isRead
                val numberOfAttachments = announcement.attachments.size
                val numberOfLinks = announcement.links.size
                val bodyNumberOfCharacters = announcement.body.trim().length
                // A missing or empty wardId is reported as a push notification; otherwise the
                // source is the notification center.
                val uiSource = if (wardId.isNullOrEmpty()) "push_notification" else "notification_center"
                val analyticsBuildingId = viewModel.classRepository.classState.value.data.buildingId

                val params = AmplitudeSentMessageParams(
                    roomId = roomId,
                    contentSource = contentSource,
                    hasUnreadContent = hasUnreadContent,
                    numberOfAttachments = numberOfAttachments,
                    numberOfLinks = numberOfLinks,
                    bodyNumberOfCharacters = bodyNumberOfCharacters,
                    ui_source = uiSource,
                    building_id = analyticsBuildingId
                )
                // IDs keep only the text after the first colon, so "room:42" becomes "42". An ID
                // with no colon is sent unchanged.
                val properties = mutableMapOf<String, Any>(
                    "room_id" to params.roomId.substringAfter(":"),
                    "room_type" to "classrooms",
                    "content_source" to params.contentSource,
                    "has_unread_content" to params.hasUnreadContent,
                    "number_of_attachments" to params.numberOfAttachments,
                    "number_of_links" to params.numberOfLinks,
                    "body_number_of_characters" to params.bodyNumberOfCharacters,
                    "ui_source" to params.ui_source
                )
                // building_id is left out of the event when empty, but room_id is always sent.
                if (params.building_id.isNotEmpty()) {
                    properties["building_id"] = params.building_id.substringAfter(":")
                }
                viewModel.analytics.tracker.logEvent(
                    "announcement_details_viewed",
                    properties,
                    AmplitudeDestination
                )
            }
            is ErrorResult -> {
                // On error, seenResult is still set to true, and no work is queued and no event is
                // logged.
                viewModel.mutableSeenResult.postValue(true)
                return
            }
        }
    }
}
