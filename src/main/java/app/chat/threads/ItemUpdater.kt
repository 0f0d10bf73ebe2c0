package app.chat.threads

import android.view.View
import androidx.lifecycle.viewModelScope
import app.ui.binding.MultiLayoutBinding
import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsFragment
import com.branelor.chat.ui.models.MessageUI
import com.branelor.core.ui.customviews.TimeAgo
import kotlinx.coroutines.launch

class ItemUpdater(
    private val binding: MultiLayoutBinding,
    private val fragment: MessagesThreadDetailsFragment
) {

    /**
     * A null item does nothing. Each emission starts three more coroutines in the view model
     * scope, which outlive this updater.
     */
    suspend operator fun invoke(item: MessageUI?) {
        if (item != null) {
            // Resend and send run concurrently, so their relative order is not guaranteed.
            fragment.viewModel.viewModelScope.launch { ResendMessageTask(fragment.viewModel, item)() }
            fragment.viewModel.viewModelScope.launch { SendMessageTask(fragment.viewModel, item)() }
            fragment.viewModel.viewModelScope.launch { ThreadObserverTask(fragment.viewModel)() }

            (binding.badgeView as TimeAgo).setText(item.createdAt)
            // The attachment size view is hidden whenever the message has no attachments.
            binding.ivAttachmentSize.visibility =
                if (item.messageAttachments.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }
}
