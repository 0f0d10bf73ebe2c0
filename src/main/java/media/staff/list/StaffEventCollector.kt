package media.staff.list

import com.branelor.media.staff.ui.StaffFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Feeds every new paging stream into the list adapter.
 */
class StaffEventCollector(private val fragment: StaffFragment) {
    suspend operator fun invoke() {
        with(fragment) {
            // collectLatest drops an unfinished submit when a newer stream arrives.
            viewModel.staffPages.collectLatest {
                messageSource.submitData(it)
            }
        }
    }
}
