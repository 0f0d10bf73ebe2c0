package onboarding

import app.login.dialogs.TranslationsOnboardingState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The translations onboarding screen's state: reducers read it with [state] and hand the next one to [setState]. */
class TranslationsOnboardingStateHolder {
    private val mutableState = MutableStateFlow(TranslationsOnboardingState())
    val stateFlow: StateFlow<TranslationsOnboardingState> = mutableState

    fun state(): TranslationsOnboardingState = mutableState.value

    fun setState(state: TranslationsOnboardingState) {
        mutableState.value = state
    }
}
