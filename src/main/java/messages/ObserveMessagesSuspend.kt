package messages

import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun NotificationCenterMessagesFragment.observeMessagesSuspend() =
    viewModel.messagesPagingData.collectLatest { pages.submitData(it) }
