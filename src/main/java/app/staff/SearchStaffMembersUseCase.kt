package app.staff

import app.news.NewsResponse
import app.result.Outcome
import app.school.SchoolListSource
import staffdata.StaffApi
import staffdata.staffOutcome

/**
 * Searches the current staff section's directory by name; one batch of at most pageSize matches.
 */
class SearchStaffMembersUseCase(
    private val getCurrentSectionUseCase: SchoolListSource,
    private val staffApi: StaffApi
) {
    suspend fun searchStaffMembers(search: String, categoryId: Long?, pageSize: Int): Outcome<NewsResponse> {
        val sectionId = getCurrentSectionUseCase.fetchSchools().id
        return staffOutcome { staffApi.searchStaff(sectionId, search, categoryId, pageSize) }
    }
}
