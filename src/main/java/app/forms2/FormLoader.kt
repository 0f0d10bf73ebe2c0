package app.forms2

import app.result.ApiSuccess
import app.result.ApiResult as Result
import formcache.FormCache
import app.forms.model.FormsPage
import formstore.GetFormV2BrandUseCase
import app.support.MultiServiceHelper

class FormLoader(
    val remote: MultiServiceHelper,
    private val local: GetFormV2BrandUseCase
) {
    suspend fun loadForms(
        token: String,
        schoolId: Long,
        formId: String,
        page: Int,
        pageSize: Int,
        lang: String
    ): Result<FormsPage> {
        val result = remote.fetchForms(token, schoolId, formId, page, pageSize, lang) as Result<FormsPage>
        if (result is ApiSuccess) {
            val forms = result.data.forms
            // Only a successful fetch touches the cache; a failure leaves cached forms unchanged
            // and is still returned to the caller.
            val cache = local.cache as FormCache
            // Forms are keyed by formId, so a repeated id overwrites the earlier entry.
            forms.forEach { form -> cache.forms[form.id] = form }
        }
        return result
    }
}
