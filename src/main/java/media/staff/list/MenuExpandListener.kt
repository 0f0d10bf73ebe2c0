package media.staff.list

import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.media.staff.ui.StaffFragment

class MenuExpandListener(
    private val fragment: Fragment,
) : MenuItem.OnActionExpandListener {
    /**
     * Returning true lets the search action view expand and collapse normally.
     */
    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        return true
    }

    /**
     * Collapsing the search resets the results. Staff clears its search, and documents force a
     * fresh search.
     */
    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        when (fragment) {
            is StaffFragment -> {
                fragment.searchViewModel.clearSearch()
            }
            is DocumentsFragment -> {
                fragment.vm.search(force = true)
            }
        }
        return true
    }
}
