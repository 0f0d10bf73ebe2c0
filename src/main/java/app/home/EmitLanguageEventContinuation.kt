package app.home

import home.MainViewModel

internal suspend fun emitLanguageEvent(viewModel: MainViewModel) {
    // Suspends until the event flow accepts the language event.
    viewModel.eventFlow.emit(LanguageEvent)
}
