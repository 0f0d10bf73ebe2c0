package app.dining.flow

import com.branelor.media.dining.R
import com.branelor.media.dining.ui.DiningFragment
import com.google.android.material.appbar.MaterialToolbar
import app.model.SectionType
import app.model.FormSection as SectionUiState
import app.ui.binding.DetailScreenBinding

class ToolbarStateCollector(
    private val viewBinding: DetailScreenBinding,
    private val fragment: DiningFragment
) : suspend (SectionUiState) -> Unit {
    /**
     * Sets the toolbar title on every section update; filters are only touched for dining
     * sections.
     */
    override suspend fun invoke(uiState: SectionUiState) {
        val menu = (viewBinding.toolbarView as MaterialToolbar).menu
        val currentSection = uiState.title
        (viewBinding.toolbarView as MaterialToolbar).title = currentSection

        val sectionType = uiState.type
        if (sectionType == SectionType.DINING) {
            val filterItem = menu.findItem(R.id.menu_filter)
            val filters = uiState.filters

            // The filter action is hidden when the section has no filters.
            filterItem?.isVisible = filters.isNotEmpty()
            fragment.viewModel.setFilters(filters)
            // A new section clears any previous filter selection.
            fragment.viewModel.selectFilter(null)
        }
    }
}
