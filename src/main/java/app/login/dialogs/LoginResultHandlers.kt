package app.login.dialogs

import app.result.ApiFailure
import app.result.Outcome
import app.result.ResultUtils

/** Passes the value of a successful result to [onSuccess], the error of a failed one to [onFailure]. */
fun ResultUtils.handle(result: Any?, onSuccess: (Any?) -> Any?, onFailure: (Any?) -> Any?) {
    if (isSuccess(result)) {
        onSuccess(getOrNull(result))
    } else {
        onFailure(
            when (result) {
                is Outcome.Failure -> result.error
                is ApiFailure -> result.error
                else -> result
            }
        )
    }
}
