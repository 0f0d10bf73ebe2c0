package app.chat.messages

import app.paging.sources.PagedFeedSource
import repository.ChatRepository

/** Factory slots of a thread attachments list: repository, mapper, last source, thread id. */
typealias ThreadAttachmentsSlots = SourceSlots<ChatRepository, ChatMappersKt, PagedFeedSource?, String, Unit, Unit>

fun threadAttachmentsSlots(repository: ChatRepository, mapper: ChatMappersKt, threadId: String): ThreadAttachmentsSlots =
    SourceSlots(repository, mapper, null, threadId, Unit, Unit)
