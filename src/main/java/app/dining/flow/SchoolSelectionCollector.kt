package app.dining.flow

import android.view.View
import com.branelor.media.dining.R
import com.branelor.media.dining.ui.DiningFragment
import com.google.android.material.appbar.MaterialToolbar
import app.model.NamedId
import app.login.dialogs.AppUtils.resolveThemeColor
import app.ui.binding.DetailScreenBinding

class SchoolSelectionCollector(
    private val viewBinding: DetailScreenBinding,
    private val fragment: DiningFragment
) : suspend (NamedId?) -> Unit {
    /**
     * A null selection means no filter, so the paged list is unfiltered.
     */
    override suspend fun invoke(selection: NamedId?) {
        val selectedId = selection?.id
        val viewModel = fragment.viewModel
        viewModel.diningDataSourceFactory.let {
            // Invalidating only on a real change avoids reloading when the same filter is chosen
            // again.
            if (selectedId != it.filterId) {
                it.filterId = selectedId
                // Invalidation makes the pager create a new source that reads the updated
                // filterId.
                it.pagingSource.value?.invalidate()
            }
        }
        val menuItem = (viewBinding.toolbarView as MaterialToolbar).menu
        // The filter view is looked up under the toolbar's first child; it may not exist yet,
        // hence the null check.
        val filterActionView =
            (viewBinding.toolbarView as MaterialToolbar)
                .getChildAt(0)
                .findViewById<View?>(R.id.menu_filter)
        if (filterActionView != null) {
            filterActionView.setBackgroundResource(R.drawable.base_action_bar_item)
            // Opaque background (255) when a filter is selected, nearly transparent (25 of 255)
            // otherwise.
            filterActionView.background.alpha =
                if (selection != null) 255 else 25
        }
        (menuItem.findItem(R.id.menu_filter)).icon?.setTint(
            resolveThemeColor(
                fragment.requireContext(),
                if (selectedId != null) R.attr.colorOnSurface else R.attr.colorSurface
            )
        )
    }
}
