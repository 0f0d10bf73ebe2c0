package messages

import android.view.View
import androidx.paging.LoadState
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment
import com.bumptech.glide.c_2
import kotlinx.coroutines.flow.collectLatest
import utils.StringUtils

internal suspend fun NotificationCenterMessagesFragment.observeLoadingSuspend() =
    pages.loadStateFlow.collectLatest { loadState ->
        binding.rvMessages.visibility = if (loadState.refresh is LoadState.NotLoading &&
            StringUtils.hasItems(pages.itemCount)
        ) View.VISIBLE else View.GONE
        // This layout shows once loading has finished and c_2.p accepts the item count.
        binding.loadingLayout.rootView.visibility = if (loadState.refresh is LoadState.NotLoading &&
            c_2.p(pages.itemCount)
        ) View.VISIBLE else View.GONE
        // The progress list is visible only during a refresh load; append and prepend loads do not
        // show it.
        binding.wlpProgressList.visibility = if (loadState.refresh is LoadState.Loading) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
