package app.chat.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.state.SuccessState
import entity.ChatThreadItem
import repository.ChatRepository

/**
 * The chat list's mediator: a refresh fetches the threads on the loaded pages again (each fetch
 * stores its thread, so the list reloads from the chats table); the list has no further pages.
 */
@OptIn(ExperimentalPagingApi::class)
fun MessagesRemoteMediator(repository: ChatRepository): RemoteMediator<Int, Any> =
    object : RemoteMediator<Int, Any>() {
        override suspend fun load(loadType: LoadType, state: PagingState<Int, Any>): MediatorResult {
            if (loadType == LoadType.REFRESH) {
                val threadIds = state.pages.flatMap { it.data }.mapNotNull { (it as ChatThreadItem).chat?.id }
                for (threadId in threadIds) {
                    if (repository.fetchThread(threadId, emptyList()) !is SuccessState) {
                        return MediatorResult.Error(IllegalStateException("Chat thread $threadId not refreshed"))
                    }
                }
            }
            return MediatorResult.Success(endOfPaginationReached = true)
        }
    }
