package app.language

import app.auth.api.AuthApi
import app.result.Outcome
import app.terms.TermsOfUse

/** The current terms of use, fetched for the settings' consult screen. */
class GetTermsOfUseUseCase(private val api: AuthApi) {
    suspend fun fetchProfile(): Outcome<TermsOfUse> = try {
        val response = api.getTermsOfUse()
        val content = response.body()?.content
        if (response.isSuccessful && content != null) Outcome.Success(TermsOfUse(content)) else Outcome.Failure(response.code())
    } catch (e: Exception) {
        Outcome.Failure(e)
    }
}

/** The terms' HTML as the consult screen shows it. */
val TermsOfUse.content: String get() = text
