package staff.detail

import android.content.Intent

/**
 * Every intent is passed on unchanged for observers to launch.
 */
suspend fun StaffDetailViewModel.handleStaffIntent(intent: Intent) {
    _intentState.emit(intent)
}
