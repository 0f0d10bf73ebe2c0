package app.flow

import kotlinx.coroutines.delay

internal class DebouncedQueryInvoker(private val query: String?, private val onQuery: (String?) -> Unit) {

    private val delayInterval = 300L

    suspend fun invoke() {
        delay(delayInterval)
        onQuery.invoke(query)
    }

}
