package app.common

/**
 * A state of the chat screens that the view model hands to its screen.
 */
abstract class ChatViewState
