package app.notifications

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import models.ClassModel

class DispatchFilterCoroutine(private val viewModel: NotificationsViewModel, private val result: List<ClassModel>) {
    suspend fun run() {
        // Badges are read here in the caller's context; only the filtering and counting run on the
        // default dispatcher.
        val badges = viewModel.flowsHolder.badgesFlow.first()
        // The launch returns at once, so run can finish before the badge count is emitted.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            BadgeFlagCoroutine(viewModel, badges, result).run()
        }
    }
}
