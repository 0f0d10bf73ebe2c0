package app.fcm.coroutines

import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService
import subscription.TimeZoneResponse

/**
 * Runs the device-recording use case only when the synced subscription response has it enabled;
 * otherwise returns without doing anything.
 */
suspend fun BlackHatFirebaseMessagingService.recordDeviceUseCoroutine(
    timeZoneResponse: TimeZoneResponse,
) {
    if (timeZoneResponse.recordDevice.enabled) {
        recordDeviceUseCase.execute()
    }
}
