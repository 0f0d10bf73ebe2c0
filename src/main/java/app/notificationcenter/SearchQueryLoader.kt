package app.notificationcenter

import app.result.ResultUtils
import rooms.Ward

class SearchQueryLoader(private val viewModel: NotificationCenterViewModel, private val query: String) {
    suspend fun load() {
        // userId falls back to an empty string when the ward lookup fails, and is set before the
        // search runs.
        viewModel.userId = (ResultUtils.getOrNull(viewModel.getWardUseCase.execute()) as Ward?)?.userId ?: ""
        viewModel.searchHandler.search(query)
    }
}
