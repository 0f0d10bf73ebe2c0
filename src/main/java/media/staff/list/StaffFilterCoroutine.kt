package media.staff.list

import app.mapping2.DocumentMapper
import com.branelor.media.staff.R
import com.branelor.media.staff.ui.StaffFragment
import app.model.FormSection
import app.model.SectionType

suspend fun StaffFragment.staffFilterCoroutine(it: FormSection) {
    // Search is shown only for staff sections that have filters, and those filters are pushed as
    // entries. The toolbar title is updated for every section type.
    if (it.type == SectionType.STAFF) {
        binding.toolbar.menu?.findItem(R.id.search)?.isVisible = it.filters.isNotEmpty()

        vm.sharedFlowHolder.setValue(
            it.filters.map { DocumentMapper.createFileEntry(it.name, it.id) }
        )
    } else {
        binding.toolbar.menu?.findItem(R.id.search)?.isVisible = false

        vm.sharedFlowHolder.setValue(emptyList<Any>())
    }
    binding.toolbar.title = it.title
}
