package staffdata

import app.branelor.handlers.GetStaffMembersUseCase
import app.mapping2.StaffUIDataMapper
import app.staff.SearchStaffMembersUseCase

/**
 * What the staff pager's sources are built from: the entry mapper, the search and the paged list.
 */
class StaffDataSourceFactory(
    val environment: StaffUIDataMapper,
    val repository: SearchStaffMembersUseCase,
    val mapper: GetStaffMembersUseCase
)
