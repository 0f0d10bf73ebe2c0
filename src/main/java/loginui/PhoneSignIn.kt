package loginui

import app.auth.api.AuthApi
import app.core2.ConsultTermsBinding
import app.login.dialogs.LoginRequest
import app.login.dialogs.LoginResult
import app.model.LoginType
import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import app.result.Outcome
import auth.AuthTokens
import com.branelor.auth.login.ui.adapters.CountryCode
import com.branelor.auth.provider.data.remote.retrofit.models.PhoneSessionRequestDTO
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The phone number sign-in (PhoneVerifyCoroutine's phoneSignIn): a code is sent by SMS to the
 * number (auth/phone_session/resend_code), and the number with that code is exchanged for tokens
 * (auth/phone_session), which the authenticator stores like the other sign-ins'. A failure carries
 * the [LoginResult] to show.
 */
class PhoneSignIn(
    private val api: AuthApi,
    private val authenticator: ConsultTermsBinding,
    private val chatConfig: chat.data.ChatRepository? = null,
) {

    /** Asks for a code for [phone]; false when the number has no account or the call failed. */
    suspend fun sendCode(phone: String): Boolean = try {
        api.sendPhoneCode(PhoneSessionRequestDTO(phone)).isSuccessful
    } catch (e: Exception) {
        false
    }

    suspend fun signInWithPhone(phone: String, code: String): ApiResult<Unit> {
        val response = try {
            api.createPhoneSession(PhoneSessionRequestDTO(phone, code))
        } catch (e: Exception) {
            return ApiFailure(LoginResult.NetworkError)
        }
        val body = response.body()
        val accessToken = body?.accessToken
        if (!response.isSuccessful || accessToken.isNullOrBlank()) {
            return ApiFailure(
                when (response.code()) {
                    // a wrong or used code
                    400, 401, 403 -> LoginResult.InvalidPassword
                    in 500..599 -> LoginResult.ServerError
                    else -> LoginResult.UnknownError
                }
            )
        }
        val result = authenticator.authenticate(AuthTokens(accessToken, body.refreshToken ?: ""), LoginType.EMAIL)
        if (result is Outcome.Success<*>) chatConfig?.loadChatConfig(accessToken)
        return if (result is Outcome.Success<*>) ApiSuccess(Unit) else ApiFailure(LoginResult.UnknownError)
    }
}

/** The e-mail sign-in with a captcha answer (CountryCodeSubmitCoroutine's emailSignIn): the password grant. */
class EmailSignIn(private val passwordSignIn: PasswordSignIn, private val loginType: () -> LoginType?) {
    suspend fun signInWithEmail(email: String, password: String, captcha: String): ApiResult<Unit> =
        when (val result = passwordSignIn.submitConsultTerms(LoginRequest(email, password), loginType())) {
            is Outcome.Success<*> -> ApiSuccess(Unit)
            else -> ApiFailure((result as? Outcome.Failure)?.error ?: LoginResult.UnknownError)
        }
}

/**
 * The countries the phone page's country code selector lists (GET countries.json), loaded when
 * first awaited (PrefetchCountriesCoroutine, the view model's accountStateStore) and kept; a
 * failed load is tried again at the next wait.
 */
class CountriesStore(private val api: AuthApi) {
    private val mutex = Mutex()

    var countries: List<CountryCode> = emptyList()
        private set

    suspend fun awaitReady(): List<CountryCode> = mutex.withLock {
        if (countries.isEmpty()) {
            countries = try {
                api.getCountries().body().orEmpty().map { CountryCode(it.name, it.dialCode, com.branelor.app.R.drawable.country_flag) }
            } catch (e: Exception) {
                emptyList()
            }
        }
        countries
    }
}
