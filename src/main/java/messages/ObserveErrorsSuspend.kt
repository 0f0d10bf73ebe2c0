package messages

import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun NotificationCenterMessagesFragment.observeErrorsSuspend() =
    viewModel.messagesState.collectLatest(
        errorsCollector(this)
    )
