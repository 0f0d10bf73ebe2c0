package app.login.dialogs

import app.result.ResultUtils

class LookupCoroutine(
    private val formsContainer: FormsContainer,
    private val query: String,
) {
    suspend fun run() {
        val result = formsContainer.repository.lookup(query)
        // Call-site numbers 3 and 4 differ from those used by the search flow.
        ResultUtils.handle(result, ParcelableSavedBundle(formsContainer, 3), SubmitFailure(formsContainer, 4))
    }
}
