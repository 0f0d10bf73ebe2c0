package app.chat.messages

/**
 * What the messages screen is doing with its thread: starting a new one, loading or showing an
 * existing one, or failed to open it.
 */
enum class ThreadStatus {
    NewThread,
    LoadingThread,
    ExistingThread,
    Error
}
