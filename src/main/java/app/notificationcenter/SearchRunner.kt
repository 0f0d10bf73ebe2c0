package app.notificationcenter

class SearchRunner(private val viewModel: NotificationCenterViewModel) {
    /**
     * Searches with the current userId as the query text.
     */
    suspend fun run() {
        viewModel.searchHandler.search(viewModel.userId)
    }
}
