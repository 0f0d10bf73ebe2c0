package app.login.dialogs

class PrefetchCountriesCoroutine(
    private val formsContainer: FormsContainer,
) {
    suspend fun run() {
        // Suspends until the account state store is ready; nothing is fetched here.
        formsContainer.accountStateStore.awaitReady()
    }
}
