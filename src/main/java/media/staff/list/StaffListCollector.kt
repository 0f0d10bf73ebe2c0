package media.staff.list

import android.view.View
import androidx.paging.LoadState
import com.branelor.media.staff.ui.StaffFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Toggles the list against the empty-results text after each refresh.
 */
class StaffListCollector(private val fragment: StaffFragment) {
    suspend operator fun invoke() {
        with(fragment) {
            messageSource.loadStateFlow.collectLatest {
                // Loading and error states leave visibility as it was, so the list does not
                // flicker mid-load.
                if (it.refresh is LoadState.NotLoading) {
                    // Exactly one of the two views is visible: the list when the loaded snapshot
                    // has items, the text otherwise.
                    binding.rvStaffList.visibility = if (messageSource.snapshot().isNotEmpty()) View.VISIBLE else View.GONE
                    binding.txtEmptyResults.visibility = if (messageSource.snapshot().isEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
