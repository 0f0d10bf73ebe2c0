package app.filters

/**
 * Emits a new event into the view model's events flow.
 */
class ClearFiltersSuspend(
    private val viewModel: FiltersViewModel
) {
    suspend operator fun invoke() {
        // A fresh Any() is emitted each time, so repeated clears are never equal to the previous
        // event.
        viewModel.events.emit(Any())
    }
}
