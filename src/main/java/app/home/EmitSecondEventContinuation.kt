package app.home

import home.MainViewModel

internal suspend fun emitSecondEvent(viewModel: MainViewModel) {
    // Suspends until the event flow accepts the submit result event.
    viewModel.eventFlow.emit(SubmitResult)
}
