package formsusecases

import app.forms2.FormLoader
import app.locale.GetCurrentLocaleUseCase
import support.ApiService

/**
 * The forms of a form page, loaded through [formLoader] in the current locale. [formPageId] is the
 * form page (the school section the list was opened from), set where the list's view model is built.
 */
class GetFormsOnFormPageUseCase(
    val apiService: ApiService,
    val formLoader: FormLoader,
    val getCurrentLocaleUseCase: GetCurrentLocaleUseCase
) {
    var formPageId: Long = 0
}
