package app.home

import com.branelor.app.main.activity.MainActivity
import com.branelor.core.ui.customviews.BadgeView

/**
 * Writes every received count straight into the badge view, with no filtering or clamping here.
 */
internal class BadgeCountUpdate(private val activity: MainActivity) : suspend (Int) -> Unit {
    override suspend fun invoke(p1: Int) {
        (activity.binding.badgeView as BadgeView).setBadgeCount(p1)
    }
}
