package android.support.v4.media.session

import app.result.ApiResult

object ApiResultConverter {
    // The result as it is, typed for the caller
    fun <T> convert(result: ApiResult<T>): ApiResult<T> = result
}
