package notifications

import com.branelor.media.notifications.ui.NotificationsFragment
import kotlinx.coroutines.flow.collectLatest

class NotificationsStateCollector(private val fragment: NotificationsFragment) {

    suspend fun collectState() {
        val viewModel =
            fragment.viewModel
        // collectLatest stops submitting an older generation as soon as a newer one arrives.
        viewModel.pagingData.collectLatest {
            fragment.adapter.submitData(it)
        }
    }
}
