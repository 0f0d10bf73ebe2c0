package app.chat.usecase

import model.ChatThread

/** What looking up the thread between a set of participants found. */
sealed interface FindChatThreadResult

data class FindThreadSuccess(val thread: ChatThread?) : FindChatThreadResult

// The server knows no thread between these participants yet
object ChatThreadNotFound : FindChatThreadResult

// The lookup itself failed
object MissingChatThread : FindChatThreadResult
