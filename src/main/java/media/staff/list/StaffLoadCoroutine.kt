package media.staff.list

import com.branelor.media.staff.ui.StaffFragment

suspend fun StaffFragment.staffLoadCoroutine() {
    // Reloads on every locale emission, without cancelling a load that is still running.
    vm.localeSource.collect {
        staffLocaleCoroutine()
    }
}
