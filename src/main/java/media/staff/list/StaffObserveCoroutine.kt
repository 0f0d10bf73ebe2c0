package media.staff.list

import com.branelor.media.staff.ui.StaffFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun StaffFragment.staffObserveCoroutine() {
    // Only the latest school's name is shown as the toolbar subtitle.
    vm.currentSchool.collectLatest {
        subtitleCoroutine(it)
    }
}
