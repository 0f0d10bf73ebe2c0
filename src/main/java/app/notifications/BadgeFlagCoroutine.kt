package app.notifications

import badges.Badge
import models.ClassModel

class BadgeFlagCoroutine(
    private val viewModel: NotificationsViewModel,
    private val badges: List<Badge>,
    private val classes: List<ClassModel>
) {
    /**
     * Sums counts of badges whose class is in the list; an empty class list gives a total of zero.
     */
    suspend fun run() {
        // Only badges that belong to one of the given classes are counted
        val total = badges
            .filter { badge -> classes.any { it.classId == badge.classId } }
            .sumOf { it.count }
        viewModel.badgeCountFlow.emit(com.bumptech.glide.c_2.q(total))
    }
}
