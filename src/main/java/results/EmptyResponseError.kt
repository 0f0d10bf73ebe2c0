package results

/** The error of a call that threw, failed or came back without a body. */
object EmptyResponseError
