package app.chat.messages

/** The mapping a paged list applies to each of its items before they are shown. */
class SubmitFailure(val transform: suspend (Any) -> Any)
