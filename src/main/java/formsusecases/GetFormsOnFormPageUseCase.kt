package formsusecases

import app.forms2.FormLoader
import app.locale.GetCurrentLocaleUseCase
import support.ApiService

/** The forms of a form page, loaded through [formLoader] in the current locale. */
class GetFormsOnFormPageUseCase(
    val apiService: ApiService,
    val formLoader: FormLoader,
    val getCurrentLocaleUseCase: GetCurrentLocaleUseCase
)
