package app.student.notes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.classes.selection.ClassSelectionViewModel
import app.state.Event
import com.branelor.pbis.provider.repository.PbisRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The student's points in the selected class and the class's rewards (the repository's fetchRewards). */
class FetchRewardsUseCase(private val repository: PbisRepository) {
    suspend operator fun invoke(classId: String) = repository.fetchRewards(classId)
}

/**
 * The behaviour overview's view model: the student's points balance, the incentives given and the
 * class's rewards, loaded by BehaviorViewStateLoader for the selected class when built and on
 * refresh; a failed load is told once through [events].
 */
class StudentNotesViewModel(
    val classesRepository: ClassSelectionViewModel,
    val fetchRewardsUseCase: FetchRewardsUseCase
) : ViewModel() {

    private val state = MutableStateFlow(ViewState())

    /** What the overview shows. */
    val stateFlow: StateFlow<ViewState> = state

    val events = MutableSharedFlow<Event<TextQuestion>>(extraBufferCapacity = 1)

    fun mutableStateFlow(): MutableStateFlow<ViewState> = state

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch { BehaviorViewStateLoader(this@StudentNotesViewModel).load() }
    }
}
