package media.staff.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.media.staff.ui.StaffFragment

suspend fun StaffFragment.staffLifecycleCoroutine() {
    // Collection runs only while the fragment is at least STARTED and restarts each time it starts
    // again.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        staffLoadCoroutine()
    }
}
