package app.rooms.announcements

import app.streams.PostSuccess
import com.branelor.rooms.streams.ui.models.StreamListItemUI

class AnnouncementTranslationUpdater(
    private val viewModel: AnnouncementDetailsViewModel,
    private val announcement: StreamListItemUI.AnnouncementUI,
    private val wardId: String?,
) {

    /**
     * The translation is resolved for the announcement's id and type name. Only a PostSuccess
     * result updates the LiveData; any other result is ignored.
     */
    suspend fun update() {
        val result = viewModel.translatePostUseCase.resolveStreamPost(
            postId = announcement.id,
            streamType = announcement.type.name,
            studentId = wardId,
        )
        if (result is PostSuccess) {
            // The value is set directly, not posted, so this needs to run on the main thread, as
            // viewModelScope does by default.
            viewModel.mutableTranslationUpdated.value = result.post.translation
        }
    }
}
