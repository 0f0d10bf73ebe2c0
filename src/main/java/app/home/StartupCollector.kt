package app.home

import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.flow.collectLatest

// Coroutine that listens to room dialog flag state updates and handles dialog flag changes.
class StartupCollector(private val activity: MainActivity) {

    /**
     * collectLatest cancels the handler still running for an older flag value when a newer one
     * arrives.
     */
    suspend operator fun invoke() {
        activity.roomsViewModel.dialogFlagState.collectLatest(DialogFlagHandler(activity))
    }
}
