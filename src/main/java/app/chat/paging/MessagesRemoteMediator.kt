package app.chat.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.state.SuccessState
import entity.MessageItem
import model.ChatThreadMessages
import repository.ChatRepository

/**
 * Loads a thread's messages from the server into the messages table; the page tokens are kept as
 * the thread's remote keys; lastMessageReadAt (0 when unknown) is where a refresh starts. translationLanguage is the language messages are shown in, or null.
 */
@OptIn(ExperimentalPagingApi::class)
class MessagesRemoteMediator(
    val repository: ChatRepository,
    val chatThreadId: String,
    val lastMessageReadAt: Long,
    val translationLanguage: String?
) : RemoteMediator<Int, MessageItem>() {

    override suspend fun load(loadType: LoadType, state: PagingState<Int, MessageItem>): MediatorResult {
        val token: String? = when (loadType) {
            LoadType.REFRESH -> null
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> repository.getRemoteKeys(chatThreadId)?.nextKey
                ?: return MediatorResult.Success(endOfPaginationReached = true)
        }
        val result = repository.loadMessageThread(
            chatThreadId, lastMessageReadAt.takeIf { it > 0 }?.toString(), state.config.pageSize.toLong(), token
        )
        if (result !is SuccessState) {
            return MediatorResult.Error(IllegalStateException("Messages of thread $chatThreadId not loaded"))
        }
        val page = result.data as ChatThreadMessages
        repository.saveRemoteKeys(chatThreadId, page.nextPageToken, page.previousPageToken)
        return MediatorResult.Success(endOfPaginationReached = page.nextPageToken.isEmpty())
    }
}
