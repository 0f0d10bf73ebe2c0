package app.fcm.coroutines

import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.result.Outcome.Success

/**
 * A failed sync is ignored. On success, recording and creating the device run as two separate
 * launches, so neither waits for the other and their order is not fixed.
 */
suspend fun BlackHatFirebaseMessagingService.fcmSubscriptionCoroutine(
    viewModelScope: CoroutineScope,
) {
    when (val result = getSubscriptionsUseCase.syncSubscriptions()) {
        is Success -> {
            viewModelScope.launch {
                recordDeviceUseCoroutine(result.value)
            }
            viewModelScope.launch {
                createDeviceCoroutine(result.value)
            }
        }
        else -> {
            Unit
        }
    }
}
