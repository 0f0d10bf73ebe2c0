package app.result

/** The error of an api call that failed for a reason the caller does not tell apart. */
enum class ApiError {
    UNKNOWN,
}
