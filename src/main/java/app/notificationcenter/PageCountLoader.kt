package app.notificationcenter

import app.result.ResultUtils

class PageCountLoader(private val viewModel: NotificationCenterViewModel) {
    suspend fun load() {
        // A failed or null count result is shown as 0, so errors look like an empty list.
        viewModel.mutableAnnouncementsCount.emit(
            (ResultUtils.getOrNull(viewModel.getAnnouncementsCountUseCase.execute()) as Int?) ?: 0
        )
    }
}
