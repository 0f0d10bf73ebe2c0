package app.home

import home.MainViewModel

internal suspend fun emitEvent(viewModel: MainViewModel) {
    // Only calls setUserLoggedInUseCase; no event is emitted here.
    viewModel.setUserLoggedInUseCase()
}
