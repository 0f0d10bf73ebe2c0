package app.chat.messages

import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.paging.MessagesRemoteMediator
import com.branelor.chat.ui.MessagesListFragment
import databinding.FragmentMessagesListBinding as FragmentBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

class MessagesPagingContinuation(
    private val fragment: MessagesListFragment,
    private val layoutManager: LinearLayoutManager,
    private val binding: FragmentBinding,
) {
    @OptIn(ExperimentalPagingApi::class)
    suspend fun invoke() {
        fragment.viewModel.run {
            // Pages of 20 items come from messagePagingSource, with MessagesRemoteMediator
            // fetching through messagesRepository.
            Pager(
                config = PagingConfig(
                    pageSize = 20
                ),
                remoteMediator = MessagesRemoteMediator(messagesRepository)
            ) { messagePagingSource }
                .flow
                .map { pagingData -> mapMessages(pagingData) }
                .cachedIn(viewModelScope)
                .collectLatest(MessagesScrollContinuation(fragment, layoutManager, binding)::invoke)
        }
    }
}
