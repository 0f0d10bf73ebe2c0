/*
 * Pages an important-messages thread's attachments, using slots that threadAttachmentsSlots builds
 * from the repository, mapper and thread id.
 */
package app.chat.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import repository.ChatRepository

/** The attachments of an important-messages thread, paged from the thread's messages. */
class ImportantMessagesViewModel(repository: ChatRepository, mapper: ChatMappersKt, threadId: String) : ViewModel() {
    val sourceFactory = threadAttachmentsSlots(repository, mapper, threadId)

    @Suppress("UNCHECKED_CAST")
    val pagingData = Pager(PagingConfig(pageSize = 20)) {
        // Pages of 20 are cached in viewModelScope so collectors share one stream.
        DispatchLambda(16, this).invoke() as PagingSource<Any, Any>
    }.flow.cachedIn(viewModelScope)
}
