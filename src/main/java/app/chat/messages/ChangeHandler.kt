package app.chat.messages

/** A callback run with a value that changed; FunctionDelegateObserver adapts it to an Observer. */
interface ChangeHandler : (Any?) -> Any?
