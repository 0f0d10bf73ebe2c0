package app.notificationcenter

import app.branelor.handlers.NewsState
import com.branelor.notification.center.R
import com.branelor.notification.center.ui.NotificationCenterFragment
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.collectLatest
import java.text.MessageFormat

class AnnouncementsObserver(val fragment: NotificationCenterFragment, val binding: NewsState) {
    /**
     * collectLatest keeps only the newest count; tab 1 holds announcements.
     */
    suspend fun observe() = fragment.viewModel.announcementsCount.collectLatest { count ->
        (binding.tabLayout as TabLayout).getTabAt(1)?.run {
            val announcementsString = "${fragment.requireContext().getText(R.string.announcements_label)}"

            // Same MessageFormat rule as messages: {0} is replaced with the count.
            text = MessageFormat.format(announcementsString, count)
        }
    }
}
