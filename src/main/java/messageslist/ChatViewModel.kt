package messageslist

/** The chat list screen's view model. */
typealias ChatViewModel = app.chat.messages.ChatDependencies
