package android.support.v4.media.session

import app.result.ApiResult
import app.result.Outcome

// The api result as an outcome: the body on success, the call's error on failure
fun <T> ApiResult<T>.I(): Outcome<T> = b_2.I(this)
