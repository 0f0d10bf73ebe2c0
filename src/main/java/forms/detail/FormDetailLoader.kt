package forms.detail

import app.result.Outcome.Success
import app.forms.details.NavigateToFormV2DetailsFragment
import app.result.isSuccessful as isSuccess
import app.model.FormSection
import app.model.SectionType
import com.branelor.media.formsv2.details.models.FormV2UI

/**
 * Brings the view model to the given section. With refresh set, it also asks for a reload even
 * when the section is already current.
 */
class FormDetailLoader(
    private val viewModel: FormDetailViewModel,
    private val section: FormSection,
    private val refresh: Boolean,
) {
    suspend fun load() {
        val currentSection = viewModel.getCurrentSectionUseCase()

        // Already loaded
        if (currentSection.id == section.id && currentSection.type == section.type) {
            // A matching section is neither set nor fetched again; it reloads only when refresh
            // was asked for.
            if (refresh) viewModel.refresh()
            return
        }

        // Only form detail sections are fetched and navigated to. Any other type is just made
        // current.
        if (section.type != SectionType.FORMS_V2_DETAIL) {
            viewModel.setCurrentSection(section.id)
            return
        }
        val result = viewModel.formV2ById.fetch(section.id.toString())
        // A failed fetch ends here with no navigation and no refresh.
        if (!result.isSuccess()) return
        val dto = (result as Success).data
        viewModel.navigate(
            NavigateToFormV2DetailsFragment(
                form = FormV2UI(
                    id = dto.id,
                    title = dto.title,
                    description = dto.description,
                    status = dto.status,
                    createdAt = dto.createdAt,
                    updatedAt = dto.updatedAt,
                ),
            )
        )
        // The refresh is requested only after navigation to the fetched form.
        if (refresh) viewModel.refresh()
    }
}
