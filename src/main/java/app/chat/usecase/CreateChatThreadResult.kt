package app.chat.usecase

import model.ChatThread

/** The outcome of creating a chat thread. */
sealed interface CreateChatThreadResult

data class ThreadSuccess(val thread: ChatThread) : CreateChatThreadResult

object CreateChatThreadFailure : CreateChatThreadResult
