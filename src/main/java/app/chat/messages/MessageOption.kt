package app.chat.messages

/** An action offered for a chat message in its options menu. */
enum class MessageOption {
    TRANSLATE,
    FLAG,
    UNFLAG,
    COPY,
    SHARE,
    REOPEN_TICKET,
    CLOSE_TICKET,
    DELETE,
    REPLY,
    EDIT,
    EDIT_NOT_ALLOWED,
    DELETE_NOT_ALLOWED,
    REPORT,
}

typealias MessageOptions = MessageOption
