package messages

import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun NotificationCenterMessagesFragment.collectMessages() {
    val roomViewModel = viewModel.value

    // collectLatest cancels a still-running refresh when a newer message list arrives, so only the
    // latest list is applied.
    roomViewModel.messages.collectLatest(ObserveRefreshSuspend(this))
}
