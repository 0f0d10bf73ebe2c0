package di

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.model.NamedId
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.media.news.ui.NewsFragment

/** Toolbar menu clicks of the screens, chosen by [kind]. Kind 4: the news screen's filter item. */
class ToolbarMenuListener(private val kind: Int, private val target: Any) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean = when (kind) {
        4 -> {
            if (item.itemId == 2131362758) {
                val fragment = target as NewsFragment
                val dialog = FiltersBottomSheetDialog()
                dialog.onFilterSelected = { fragment.viewModel.selectItem(it) }
                dialog.onNoFilterSelected = { fragment.viewModel.selectItem(null) }
                val bundle = Bundle()
                // The filters and the selected id travel in the arguments bundle, so the dialog
                // can read them again when it is recreated.
                bundle.putSerializable("filters", fragment.viewModel.filterOptions.toTypedArray<NamedId>())
                bundle.putLong("selected_filter_id", fragment.viewModel.newsList.value?.id ?: -1L)
                dialog.arguments = bundle
                dialog.show(fragment.parentFragmentManager, "FiltersBottomSheetDialog")
            }
            true
        }
        else -> throw IllegalStateException("ToolbarMenuListener kind $kind")
    }
}
