package app.login.dialogs

class LockedActionCoroutine(
    private val channel: EventChannel,
    private val action: suspend (TranslationsOnboardingEvent.OnLanguageSelected, EventCollector) -> Any?,
) {
    suspend fun run(event: Any?) {
        val mutex = channel.mutex
        // The channel's mutex serializes actions; unlock sits in finally so a throwing action or a
        // failed cast never leaves it held.
        mutex.lock(null)
        try {
            // A null event fails with the same message an unchecked cast would give.
            if (event == null) {
                throw NullPointerException(
                    "null cannot be cast to non-null type com.branelor.auth.login.ui.TranslationsOnboardingEvent.OnLanguageSelected"
                )
            }
            val selected = event as TranslationsOnboardingEvent.OnLanguageSelected
            val collector = EventCollector(channel, 10)
            action.invoke(selected, collector)
        } finally {
            mutex.unlock(null)
        }
    }
}
