package app.profile.update

import app.auth.api.AuthApi
import app.login.dialogs.AppUtils
import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import com.branelor.auth.provider.data.remote.retrofit.models.UpdateUserRequestBody
import retrofit2.Response

/** [AuthApi.updateUser] with the parameter names the update use cases pass. */
suspend fun AuthApi.updateUser(userId: String, updateUserRequestBody: UpdateUserRequestBody): Response<Unit> =
    updateUser(userId, updateUserRequestBody)

/** A bodiless call's response as a result: success when the status is 2xx, else the status code. */
fun AppUtils.toResponseResult(response: Response<Unit>): ApiResult<Unit> =
    if (response.isSuccessful) ApiSuccess(Unit) else ApiFailure(response.code())
