package app.branelor.handlers

import app.news.NewsResponse
import app.result.Outcome
import app.school.SchoolListSource
import staffdata.StaffApi
import staffdata.staffOutcome

/**
 * Pages the staff directory of the current staff section, optionally filtered by department.
 */
class GetStaffMembersUseCase(
    private val getCurrentSectionUseCase: SchoolListSource,
    private val staffApi: StaffApi
) {
    suspend fun getStaffMembers(categoryId: Long?, page: Int, pageSize: Int): Outcome<NewsResponse> {
        val sectionId = getCurrentSectionUseCase.fetchSchools().id
        return staffOutcome { staffApi.getStaff(sectionId, categoryId, page, pageSize) }
    }
}
