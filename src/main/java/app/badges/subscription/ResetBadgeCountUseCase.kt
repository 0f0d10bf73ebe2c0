package app.badges.subscription

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Clears one badge type's count for a class, in the given scope. */
class ResetBadgeCountUseCase(private val badgeRepository: BadgeRepository) {
    operator fun invoke(classId: String, badgeType: String, scope: CoroutineScope) {
        scope.launch { badgeRepository.sendMutation(classId, badgeType) }
    }
}
