package app.home

import home.MainViewModel

internal suspend fun emitFirstEvent(viewModel: MainViewModel) {
    // Suspends until the event flow accepts the submit success event.
    viewModel.eventFlow.emit(SubmitSuccess)
}
