package app.filters

class SetFilterIdSuspend(
    private val viewModel: FiltersViewModel,
    private val filterId: Long
) {
    suspend fun invoke() {
        // Suspends until the flow accepts the id; zero is emitted like any other id.
        viewModel.mutableSelectedFilterId.emit(filterId)
    }
}
