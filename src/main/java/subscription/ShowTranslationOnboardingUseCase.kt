package subscription

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the translation onboarding is to be shown; it is hidden again once dismissed. */
class ShowTranslationOnboardingUseCase {
    val showOnboarding = MutableStateFlow(false)
}
