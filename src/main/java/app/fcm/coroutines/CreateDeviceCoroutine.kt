package app.fcm.coroutines

import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService
import subscription.TimeZoneResponse

/**
 * Creates the device and resubscribes to groups only when the synced response enables it;
 * otherwise it does nothing.
 */
suspend fun BlackHatFirebaseMessagingService.createDeviceCoroutine(
    timeZoneResponse: TimeZoneResponse,
) {
    if (timeZoneResponse.createDevice.enabled) {
        createDeviceAndResubscribeToGroupsUseCase.execute()
    }
}
