package app.notifications

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.menu.model.ItemMenuClassUI
import models.ClassModel
import app.result.Outcome.Failure
import app.result.Outcome.Success
import app.state.SuccessState
import rooms.Ward

class StudentLoader(private val viewModel: NotificationsViewModel, val itemsFlows: ItemMenuClassUI) {
    suspend fun load() {
        // Menu items are cleared first, so the tabs stay empty until they are rebuilt.
        viewModel._menuItems.value = emptyList()
        val wardId = viewModel.studentIdState.value as String?
        if (wardId != null) {
            // If fetching the current ward fails, the student stays unchanged but the class lookup
            // below still runs.
            when (val res = viewModel.userSource.fetchCurrentWard()) {
                is Failure -> {}
                is Success -> {
                    val currentUserId = (res.value as Ward).userId
                    // Switching happens only when the stored ward id differs from the current
                    // user's id, so re-selecting the same student does nothing.
                    if (currentUserId != wardId) {
                        viewModel.repository.selectStudent(wardId)
                        // Show the classes of the newly selected student
                        viewModel.classSelection.mutableClassList.value = viewModel.classSelection.classesByWard[wardId] ?: emptyList()
                    }
                    Success(Unit)
                }
            }
        }
        // A class id that is not found leaves the current class state unchanged.
        when (val path = viewModel.classSelection.selectClassById(itemsFlows.classId)) {
            is SuccessState -> {
                viewModel.currentClassState.value = path.data as ClassModel
            }
            else -> {}
        }
        // Launched in the view model scope, so load returns before false is emitted.
        viewModel.viewModelScope.launch {
            viewModel.flagEvent.emit(false)
        }
    }
}
