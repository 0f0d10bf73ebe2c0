package qc

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import binding.FragmentStreamsBinding
import com.branelor.rooms.streams.ui.StreamsFragment

internal suspend fun lifecycleStartedCoroutine(binding: FragmentStreamsBinding, fragment: StreamsFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // The list jumps back to the top each time the paging collector invokes this callback.
        fragment.viewModel.listWrapper.collectPagingData {
            binding.rvStreamsList.scrollToPosition(0)
        }
    }
}
