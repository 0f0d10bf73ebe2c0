package app.student.notes

import bindings.StudentOverviewBinding as LiveFeedState
import utils.showSnackbar

class SnackbarEventCollector(private val binding: LiveFeedState) {

    /**
     * Each event shows one snackbar on the root view, using the event's message resource.
     */
    suspend fun emit(state: TextQuestion) {
        binding.root.showSnackbar(state.messageId, true)
    }

}
