package app.chat.messages

/** The event sent when a screen falls back to its default action. */
object DefaultEvent
