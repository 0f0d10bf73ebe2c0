package app.badges.subscription

import kotlinx.coroutines.CoroutineScope

class CollectSocketLambda(private val service: BadgeSubscriber) {
    /**
     * Runs until the repository's update stream ends.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) =
        service.badgeRepository.collectSocketUpdates(coroutineScope)
}
