package app.chat.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn

/** The selected class's chat threads, newest first, paged from the local database. */
class ChatListViewModel(val chatRepository: ChatListRepository) : ViewModel() {
    @Suppress("UNCHECKED_CAST")
    val pagingData = Pager(PagingConfig(pageSize = 20)) {
        DispatchLambda(0, this).invoke() as PagingSource<Int, Any>
    }.flow.cachedIn(viewModelScope)
}
