package app.formsv2

import app.forms.FormsApi
import app.forms2.FormLoader
import app.result.Outcome
import com.branelor.media.formsv2.provider.repository.remote.api.models.FormsResponseDTO

/**
 * One form of the forms service by its id (the Menu's single-form sections, FormDetailLoader's
 * formV2ById): the form, or a failure with the call's status or error.
 */
class FormV2UseCase(private val loader: FormLoader) {
    suspend fun fetch(formId: String): Outcome<FormsResponseDTO> = try {
        val response = (loader.remote.primary as FormsApi).getForm(formId)
        response.body()?.get()?.takeIf { response.isSuccessful }?.let { Outcome.Success(it) } ?: Outcome.Failure(response.code())
    } catch (e: Exception) {
        Outcome.Failure(e)
    }
}
