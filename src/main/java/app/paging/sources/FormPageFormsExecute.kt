package app.paging.sources

import app.forms.model.FormsPage
import app.result.ApiSuccess
import app.result.Outcome
import formsusecases.GetFormsOnFormPageUseCase

/**
 * One page of the forms listed on the use case's form page (a menu section), those matching [query]
 * (the list's search text; empty for all).
 */
suspend fun GetFormsOnFormPageUseCase.execute(query: String, page: Int, pageSize: Int): Outcome<FormsPage> {
    val result = formLoader.loadForms("sections", formPageId, "", page, pageSize, query)
    return if (result is ApiSuccess) Outcome.Success(result.data) else Outcome.Failure()
}
