package loginui

import app.auth.api.AuthApi
import app.core2.ConsultTermsBinding
import app.login.dialogs.LoginRequest
import app.login.dialogs.LoginResult
import app.model.LoginType
import app.result.Outcome
import auth.AuthTokens
import com.branelor.auth.provider.data.remote.retrofit.models.AuthInfoRequestDTO

/**
 * The e-mail and password sign-in: the oauth/token password grant, then the authenticator stores
 * the tokens and the profile, and the chat's endpoints are loaded with the new access token
 * ([chatConfig], kept for the chat's Retrofit). A failure carries the [LoginResult] to show.
 */
class PasswordSignIn(
    private val api: AuthApi,
    private val authenticator: ConsultTermsBinding,
    private val chatConfig: chat.data.ChatRepository? = null,
) {

    suspend fun submitConsultTerms(request: LoginRequest, loginType: LoginType?): Outcome<Unit> {
        val response = try {
            api.getTokenWithPassword(AuthInfoRequestDTO.Token.Password(request.email.trim(), request.password))
        } catch (e: Exception) {
            return Outcome.Failure(LoginResult.NetworkError)
        }
        val body = response.body()
        val accessToken = body?.accessToken
        if (!response.isSuccessful || accessToken.isNullOrBlank()) {
            return Outcome.Failure(
                when (response.code()) {
                    // an unknown user or a wrong password (invalid_grant)
                    400, 401, 403 -> LoginResult.InvalidPassword
                    in 500..599 -> LoginResult.ServerError
                    else -> LoginResult.UnknownError
                }
            )
        }
        val result = authenticator.authenticate(AuthTokens(accessToken, body.refreshToken ?: ""), loginType ?: LoginType.EMAIL)
        // The endpoints are best kept but not required to sign in: a failed load keeps the stored ones.
        if (result is Outcome.Success<*>) chatConfig?.loadChatConfig(accessToken)
        return if (result is Outcome.Success<*>) Outcome.Success(Unit) else Outcome.Failure(LoginResult.UnknownError)
    }
}
