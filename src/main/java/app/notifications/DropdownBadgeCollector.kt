package app.notifications

import android.view.View
import com.branelor.classsectionmenu.RoomsMenuFragment

internal class DropdownBadgeCollector(private val fragment: RoomsMenuFragment) {

    suspend fun start() {
        // Suspends until cancelled; false uses GONE, so the badge takes no layout space.
        fragment.viewModel.dropdownBadgeVisible.collect { visible ->
            fragment.binding.vRoomsMenuSelectClassDropdownBadge.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
