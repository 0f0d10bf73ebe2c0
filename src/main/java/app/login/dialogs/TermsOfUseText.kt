package app.login.dialogs

import app.language.GetTermsOfUseUseCase
import app.language.content
import app.result.Outcome

/**
 * The terms of use's HTML for the terms screen's view model, fetched through GetTermsOfUseUseCase
 * (as the settings' consult screen fetches them).
 */
class TermsOfUseText(private val useCase: GetTermsOfUseUseCase) {
    suspend fun fetchProfile(): Outcome<String> = when (val terms = useCase.fetchProfile()) {
        is Outcome.Failure -> terms
        is Outcome.Success -> Outcome.Success(terms.value.content)
    }
}
