package app.notificationcenter

import app.result.ResultUtils

class AnnouncementCountLoader(private val viewModel: NotificationCenterViewModel) {
    suspend fun load() {
        // Despite the class name, this fills the messages count; failures become 0.
        viewModel.mutableMessagesCount.emit(
            (ResultUtils.getOrNull(viewModel.getMessagesCountUseCase.execute()) as Int?) ?: 0
        )
    }
}
