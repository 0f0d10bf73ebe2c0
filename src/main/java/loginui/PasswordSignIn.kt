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
 * the tokens and the profile. A failure carries the [LoginResult] to show.
 */
class PasswordSignIn(private val api: AuthApi, private val authenticator: ConsultTermsBinding) {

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
        return if (result is Outcome.Success<*>) Outcome.Success(Unit) else Outcome.Failure(LoginResult.UnknownError)
    }
}
