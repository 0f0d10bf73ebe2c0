package app.chat.messages

/**
 * A one-off event the messages thread view model sends to its screen.
 */
abstract class ChatEvent
