package app.chat.messages

/**
 * An error the user is told about with the generic message; it has no payload.
 */
object ShowUnknownErrorEvent : ChatEvent()
