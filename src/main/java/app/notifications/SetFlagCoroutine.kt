package app.notifications

/**
 * Emits true on the view model's flag event flow.
 */
class SetFlagCoroutine(private val viewModel: NotificationsViewModel) {
    suspend fun run() {
        viewModel.flagEvent.emit(true)
    }
}
