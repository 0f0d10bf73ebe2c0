package app.school

import app.school.GetSchoolsUseCase
import app.branelor.handlers.GalleryBinding
import kotlinx.coroutines.flow.first
import app.result.Outcome.Failure
import app.result.Outcome as Result
import app.result.Outcome.Success
import app.support.MultiServiceHelper

class SchoolInitializer(
    private val getSchoolsUseCase: GetSchoolsUseCase,
    private val initSchoolsUseCase: GalleryBinding,
    private val initDefaultSchoolUseCase: MultiServiceHelper,
    private val setCurrentSchool: SchoolSectionSelector,
    private val getDefaultSchoolId: DefaultSchoolSaver
) {
    suspend fun initialize(): Result<Unit> {
        // Steps run in order and stop at the first non-Success, returning a bare Failure without
        // the cause.
        if (getSchoolsUseCase() !is Success) return Failure()
        if (initSchoolsUseCase() !is Success) return Failure()
        if (initDefaultSchoolUseCase.removeEventBatch() !is Success<*>) return Failure()
        // Takes only the current default id, then selects its section; selection itself reports no
        // result.
        val defaultId = getDefaultSchoolId.defaultSchoolIdFlow().first()
        setCurrentSchool.selectSection(defaultId)
        return Success(Unit)
    }
}
