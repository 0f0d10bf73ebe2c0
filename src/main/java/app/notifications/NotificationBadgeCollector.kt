package app.notifications

import android.view.View
import com.branelor.classsectionmenu.RoomsMenuFragment

internal class NotificationBadgeCollector(private val fragment: RoomsMenuFragment) {

    /**
     * Suspends for as long as the flow emits, so launch it in a coroutine scoped to the fragment's
     * view.
     */
    suspend fun start() {
        fragment.viewModel.notificationBadgeVisible.collect { visible ->
            fragment.binding.tvRoomsMenuNotificationCenterBadge.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
