package media.staff.list

import com.branelor.media.staff.ui.StaffFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun StaffFragment.staffCollectCoroutine() {
    // collectLatest cancels unfinished handling of a previous section when a new one arrives.
    vm.currentSection.collectLatest {
        staffFilterCoroutine(it)
    }
}
