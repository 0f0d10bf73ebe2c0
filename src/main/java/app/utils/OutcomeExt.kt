package app.utils

import app.result.Outcome

// The value of a success, null for a failure
val <T> Outcome<T>.valueOrNull: T?
    get() = (this as? Outcome.Success<T>)?.value
