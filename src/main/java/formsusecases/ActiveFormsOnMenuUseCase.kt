package formsusecases

import app.forms.model.FormsPage
import app.forms2.FormLoader
import app.result.ApiSuccess
import app.result.Outcome
import schools.GetCurrentSchoolUseCase

/** A page of the current school's active forms, listed on the school menu after its sections. */
class ActiveFormsOnMenuUseCase(
    private val getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    private val formLoader: FormLoader
) {
    suspend fun execute(page: Int, pageSize: Int): Outcome<FormsPage> {
        val school = getCurrentSchoolUseCase()
        // No survey type and no search text: every active form of the school.
        val result = formLoader.loadForms("schools", school.id, "", page, pageSize, "")
        return if (result is ApiSuccess) Outcome.Success(result.data) else Outcome.Failure()
    }
}
