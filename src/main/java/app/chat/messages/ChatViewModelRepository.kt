package app.chat.messages

/** The thread screen's chat repository, under the name the paging case reads. */
val ChatViewModel.messagesRepository get() = messagesThreadRepository
