package app.language

import androidx.lifecycle.viewModelScope
import app.flow.NavigationViewModel
import app.terms.TermsOfUse
import app.result.Outcome.Failure
import app.result.Outcome as Result
import app.result.Outcome.Success
import app.language.GetTermsOfUseUseCase as RepositoryGateway
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TermsOfUseViewModel(
    private val getTermsOfUse: RepositoryGateway,
) : NavigationViewModel() {

    /**
     * Starts empty and stays empty if the fetch fails.
     */
    private val stateFlow = MutableStateFlow("")
    val uiState = stateFlow

    init {
        // The fetch starts once, at construction, and is cancelled with viewModelScope when the
        // model is cleared.
        viewModelScope.launch {
            // A Failure is ignored, so the state keeps its previous value.
            when (val result: Result<TermsOfUse> = getTermsOfUse.fetchProfile()) {
                is Failure -> Unit
                is Success -> stateFlow.value = when (val model: TermsOfUse = result.value) {
                    else -> model.content
                }
            }
        }
    }
}
