package app.home

internal suspend fun emitEvent(viewModel: MainViewModel) {
    // Only calls setUserLoggedInUseCase; no event is emitted here.
    viewModel.setUserLoggedInUseCase()
}
