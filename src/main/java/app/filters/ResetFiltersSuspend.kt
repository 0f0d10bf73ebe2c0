package app.filters

class ResetFiltersSuspend(
    private val viewModel: FiltersViewModel
) {
    suspend fun invoke() {
        // Emitting null means no filter is selected, which hides the clear button.
        viewModel.mutableSelectedFilterId.emit(null)
    }
}
