package media.staff.list

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.media.staff.R
import com.branelor.media.staff.ui.StaffFragment
import kotlinx.coroutines.flow.collectLatest
import app.login.dialogs.resolveThemeColor

/**
 * Restyles the fragment's toolbar search action from the view model's query; invoke suspends until
 * the fragment's lifecycle is destroyed.
 */
class StaffLifecycleCollector(private val fragment: StaffFragment) {
    suspend operator fun invoke() {
        fragment.apply {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Highlight the search action while a query is set
                viewModel.queryFlow.collectLatest { query ->
                    binding.toolbar.getChildAt(0)?.let {
                        // The action view sits inside the toolbar's first child, so the lookup is
                        // skipped when the toolbar has no children or the action is absent.
                        it.findViewById<View>(R.id.action_search)?.apply {
                            setBackgroundResource(R.drawable.bg_circle)
                            // Alpha runs 0..255; 25 leaves the circle faint with no query, 255
                            // draws it fully opaque.
                            background.alpha = if (query == null) 25 else 255
                        }
                    }

                    binding.toolbar.menu?.run {
                        findItem(R.id.action_search)?.icon?.setTint(
                            requireContext().resolveThemeColor(
                                if (query == null) R.attr.colorSurface else R.attr.colorPrimary,
                            ),
                        )
                    }
                }
            }
        }
    }
}
