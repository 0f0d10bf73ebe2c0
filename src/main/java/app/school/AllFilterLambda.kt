package app.school

import android.support.v4.media.session.I
import app.result.ApiFailure
import app.result.ApiSuccess
import app.result.ApiResult as Result
import app.model.School

class AllFilterLambda {
    /**
     * Failures pass through unchanged; on success every school is copied with each section keeping
     * all filters except those named exactly "All".
     */
    suspend operator fun invoke(result: Result<List<School>>) =
        when (result) {
            is ApiFailure -> result
            is ApiSuccess -> ApiSuccess(
                result.data.map { school ->
                    school.copy(
                        sections = school.sections.map { section ->
                            section.copy(
                                filters = section.filters.filter { filter ->
                                    filter.name != "All"
                                }
                            )
                        }
                    )
                }
            )
        }.I()
}
