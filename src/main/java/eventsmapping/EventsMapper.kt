package eventsmapping

import app.model.FormSection
import app.model.School
import app.model.SectionFilter
import app.model.SectionType
import com.branelor.media.organization.provider.repository.remote.api.models.OrganizationDTO
import com.branelor.media.organization.provider.repository.remote.api.models.RemoteSectionType
import com.branelor.media.organization.provider.repository.remote.api.models.SectionDTO
import java.time.ZoneId

/** Several small mappers merged into one class by the shrinker; kind tells which one an instance is. */
class EventsMapper(val kind: Int) {

    // Kind 2: a school of the schools API and its sections, in the server's order unless positioned
    fun toSchool(dto: OrganizationDTO): School = School(
        id = dto.id ?: 0,
        name = dto.name.orEmpty(),
        logoUrl = dto.logoUrl.orEmpty(),
        position = dto.position ?: 0,
        sections = dto.sections.orEmpty().mapIndexed { index, section -> toSection(section, index) },
        details = School.Details(
            isHomeFeedEnabled = dto.homeFeedEnabled ?: false,
            isValsaLinEnabled = dto.combinedFeedEnabled ?: false,
            appButtonText = dto.appButtonText.orEmpty(),
            appToggleName = dto.appToggleName.orEmpty()
        ),
        organization = School.Organization(dto.alias.orEmpty()),
        timeZone = dto.timeZone?.canonicalIdentifier
            ?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: ZoneId.systemDefault()
    )

    private fun toSection(dto: SectionDTO, index: Int): FormSection {
        val feature = dto.feature.orEmpty()
        return FormSection(
            id = dto.id ?: 0,
            title = dto.title.orEmpty(),
            feature = feature,
            filters = dto.filters.orEmpty().map { SectionFilter(it.id ?: 0, it.name.orEmpty()) },
            icon = dto.icon.orEmpty(),
            type = sectionType(feature),
            position = dto.position ?: index,
            menuFileUrl = dto.menuFileUrl.orEmpty(),
            canPost = dto.canPost == true
        )
    }

    // The feature's remote name first; a feature named as the app's own type (combined_feed) next
    private fun sectionType(feature: String): SectionType {
        val remote = RemoteSectionType.values().firstOrNull { feature in it.features }
        if (remote != null && remote != RemoteSectionType.UNKNOWN) return SectionType.valueOf(remote.name)
        return SectionType.values().firstOrNull { it.name.equals(feature, ignoreCase = true) } ?: SectionType.UNKNOWN
    }
}
