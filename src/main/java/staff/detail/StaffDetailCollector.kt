package staff.detail

import com.branelor.media.staff.ui.details.StaffDetailBottomSheet
import kotlinx.coroutines.flow.collectLatest

suspend fun StaffDetailBottomSheet.StaffDetailCollector() {
    // collectLatest cancels handling of an earlier error when a newer one arrives.
    viewModel.staffErrors.collectLatest {
        handleError(it.originalError)
    }
}
