package qc

import android.view.View
import binding.FragmentStreamsBinding
import com.branelor.rooms.streams.ui.StreamsFragment
import com.bumptech.glide.p
import com.bumptech.glide.z
import extensions.hasItems
import kotlinx.coroutines.flow.collectLatest
import r3.Q_2
import r3.S_2
import r3.T_2
import vc.ListType

internal suspend fun adapterLoadStateCoroutine(
    binding: FragmentStreamsBinding,
    view: View,
    fragment: StreamsFragment
) = with(fragment) {
    with(binding) {
        adapter.f.collectLatest { loadState ->
            rvStreamsList.visibility =
                if (loadState.a is T_2 && adapter.a().hasItems()) View.VISIBLE else View.GONE
            txtEmptyResults.visibility =
                if (loadState.a is T_2 && adapter.a().p()) View.VISIBLE else View.GONE
            badgePill.visibility =
                if (loadState.a !is Q_2 && viewModel.badge.d()?.count.z() > 0) View.VISIBLE else View.GONE
            // The progress indicator is visible only while the state is S_2.
            wlpProgressList.setVisibility(if (loadState.a is S_2) View.VISIBLE else View.GONE)

            // The message text is set even while loading, so it is already correct when the empty
            // view appears.
            if (adapter.a().p()) {
                txtEmptyResults.text = when (viewModel.listType.d()) {
                    ListType.ANNOUNCEMENTS -> view.resources.getText(2132017835)
                    ListType.CALENDAR -> view.resources.getText(2132017819)
                    ListType.MESSAGES -> view.resources.getText(2132017403)
                    else -> ""
                }
            }
        }
    }
}
