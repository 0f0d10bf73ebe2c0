package app.badges.subscription

import kotlinx.coroutines.flow.map
import com.branelor.badges.remote.models.BadgeSubscriptionDisconnectCommand
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class BadgeSubscriber(val badgeRepository: BadgeRepository) {
    val userBadges = badgeRepository.userBadgesFlow
    val subscriptionUpdates = badgeRepository.subscriptionUpdatesFlow

    // The badges as they change, and the unread count over all of them
    val badgeState = userBadges
    val unreadCount = userBadges.map { badges -> badges.sumOf { it.count } }

    /**
     * The mutation runs on the IO dispatcher; failures are logged, not surfaced to the caller.
     */
    fun subscribe(classId: String, badgeType: String, scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            try {
                badgeRepository.sendMutation(classId, badgeType)
            } catch (exception: Exception) {
                Timber.e(exception, "Error Occurred")
            }
        }
    }

    fun unsubscribe() {
        // The disconnect command is sent only if a subscription was started.
        badgeRepository.subscriptionId?.let { subscriptionId ->
            badgeRepository.connection?.send(
                Gson()
                    .toJson(
                        BadgeSubscriptionDisconnectCommand(
                            subscription_id = subscriptionId.toString()
                        )
                    )
            )
        }
        // Clearing the connection makes a second call a no-op apart from resending the disconnect
        // command.
        badgeRepository.connection?.disconnect()
        badgeRepository.connection = null
    }

    // The activity stops badge updates when it is destroyed
    fun unregister() = unsubscribe()
}
