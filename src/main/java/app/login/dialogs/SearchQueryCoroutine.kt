package app.login.dialogs

import app.result.ResultUtils

class SearchQueryCoroutine(
    private val formsContainer: FormsContainer,
) {
    suspend fun run() {
        // A null or missing query becomes an empty string, so lookup never gets null.
        val query = formsContainer.searchQuery.value as String? ?: ""
        val result = formsContainer.initialized.lookup(query)
        ResultUtils.handle(result, ParcelableSavedBundle(formsContainer, 2), SubmitFailure(formsContainer, 3))
    }
}
