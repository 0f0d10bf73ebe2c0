package app.paging.sources

import app.forms.model.FormsPage
import app.result.ApiSuccess
import app.result.Outcome
import formsusecases.GetFormsOnFormPageUseCase

/**
 * One page of the forms listed on a form page (the menu section whose id is [formPageId]); an id
 * that is no number fails like a failed request.
 */
suspend fun GetFormsOnFormPageUseCase.execute(formPageId: String, page: Int, pageSize: Int): Outcome<FormsPage> {
    val sectionId = formPageId.toLongOrNull() ?: return Outcome.Failure()
    val result = formLoader.loadForms("sections", sectionId, "", page, pageSize, "")
    return if (result is ApiSuccess) Outcome.Success(result.data) else Outcome.Failure()
}
