package app.chat.messages

/** A callback run with an update of observed state; FunctionDelegateObserver adapts it to an Observer. */
interface UpdateHandler : (Any?) -> Any?
