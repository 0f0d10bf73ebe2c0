package util

import app.result.Outcome

/** True for every outcome that is not a success. */
fun Outcome<*>.isError(): Boolean = this !is Outcome.Success<*>
