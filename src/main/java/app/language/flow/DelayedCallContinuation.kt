package app.language.flow

import kotlinx.coroutines.delay

internal suspend fun CacheStore.delayedCall(refA: Any?, refB: Any?, refC: Any?) {
    // The timeout callback runs only after the full timeoutMillis delay and never runs if the
    // coroutine is cancelled first.
    delay(timeoutMillis)
    onTimeout(refA, refB, refC)
}
