package submit.assignment.nav

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.flow.NavigationViewModel
import com.branelor.submit.assignment.SubmissionUI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.NamedItem
import app.result.Outcome.Success
import usecase.GetSubmissionHistoryUseCase
import util.isError

/**
 * Loads a submission's history once at creation and exposes the screen arguments as LiveData.
 */
class SubmissionHistoryViewModel(
    private val getSubmissionHistoryUseCase: GetSubmissionHistoryUseCase,
    private val assignmentSubmissionMapper: StreamMapper,
    savedStateHandle: SavedStateHandle
) : NavigationViewModel() {

    /**
     * Starts empty, so the list shows nothing until the first successful load.
     */
    private val _submissionHistory = MutableStateFlow(emptyList<NamedItem>())
    val submissionHistory: StateFlow<List<NamedItem>> = _submissionHistory

    val submissionLiveData: MutableLiveData<SubmissionUI> = MutableLiveData<SubmissionUI>()
    val dueDateLiveData: MutableLiveData<String> = MutableLiveData<String>()
    val maxPointsLiveData: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * Throws if any required argument is missing, so the ViewModel cannot be built without
     * navigation args.
     */
    private val submissionArgs = SubmissionHistoryFragmentArgs.fromSavedStateHandle(savedStateHandle)

    init {
        // Set on the main thread during init; these values come straight from the arguments and do
        // not change here.
        submissionLiveData.value = submissionArgs.submission
        dueDateLiveData.value = submissionArgs.assignmentDueDate
        maxPointsLiveData.value = submissionArgs.assignmentMaxPoints
        // The request runs on the IO dispatcher; writing a StateFlow value from there is allowed.
        viewModelScope.launch(Dispatchers.IO) {
            val response = getSubmissionHistoryUseCase.invoke(submissionArgs.submission.id)
            // Failed requests leave the current list untouched
            if (response.isError()) return@launch
            // Only reached on success; the cast relies on isError covering every non-Success
            // result.
            _submissionHistory.value = assignmentSubmissionMapper.mapSubmissionHistory(
                (response as Success).data.submissionHistory
            )
        }
    }

    /** The history rows as the screen observes them. */
    val submissions: StateFlow<List<NamedItem>> get() = submissionHistory

    /** Loads the history again; a failed request leaves the rows as they were. */
    suspend fun loadSubmissions() {
        val response = getSubmissionHistoryUseCase(submissionArgs.submission.id)
        if (response is Success) {
            _submissionHistory.value = assignmentSubmissionMapper.mapSubmissionHistory(response.data.submissionHistory)
        }
    }
}
