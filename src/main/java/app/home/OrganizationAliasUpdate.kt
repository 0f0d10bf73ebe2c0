package app.home

import com.branelor.app.main.activity.MainActivity
import com.branelor.core.ui.customviews.BranelorSwitch
import app.model.School

internal class OrganizationAliasUpdate(private val activity: MainActivity) : suspend (School) -> Unit {
    /**
     * Shows the alias of the school's organization on the switch each time a school arrives.
     */
    override suspend fun invoke(p1: School) {
        (activity.binding.organizationSwitch as BranelorSwitch).setOrganizationAlias(p1.organization.alias)
    }
}
