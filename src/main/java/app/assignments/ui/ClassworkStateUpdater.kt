package app.assignments.ui

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.serialization.orFalse
import app.ui.binding.ActivityMainBinding
import app.util.StringUtils
import com.branelor.classwork.ui.ClassworkListFragment

class ClassworkStateUpdater(
    private val binding: ActivityMainBinding,
    private val classworkListFragment: ClassworkListFragment,
) {
    suspend operator fun invoke(loadState: CombinedLoadStates) {
        val refresh = loadState.refresh

        // Update visibility of views based on loading state
        updateViewVisibility(
            binding.wlpProgressList,
            refresh is LoadState.Loading
        )

        // The badge is hidden on refresh errors regardless of the badge count.
        updateViewVisibility(
            binding.badgePill,
            refresh !is LoadState.Error &&
                com.bumptech.glide.c_2.q(
                    classworkListFragment.viewModel.badgeCount.value?.let {
                        com.bumptech.glide.c_2.z(it.count)
                    }
                )
        )

        val isLoaded = refresh is LoadState.NotLoading

        // snapshot() holds only items that have loaded so far, so a translated item on an unloaded
        // page does not show the translation indicator.
        updateViewVisibility(
            binding.ivTranslatedByGoogle,
            isLoaded && classworkListFragment.adapter.snapshot().any {
                it?.isTranslated.orFalse()
            }
        )

        // The list and the empty message are exclusive while loaded, and both stay hidden during
        // loading or after an error.
        updateViewVisibility(
            binding.rvAssignments,
            isLoaded && StringUtils.isPositive(classworkListFragment.adapter.itemCount)
        )

        updateViewVisibility(
            binding.mtvAssignmentsNoPosts,
            isLoaded && com.bumptech.glide.c_2.p(classworkListFragment.adapter.itemCount)
        )
    }

    // Helper function to update view visibility
    private fun updateViewVisibility(view: View, shouldShow: Boolean) {
        // GONE, not INVISIBLE, so hidden views take up no layout space.
        view.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }
}
