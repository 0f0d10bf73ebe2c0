package qc

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import binding.FragmentStreamsBinding
import com.branelor.rooms.streams.ui.StreamsFragment

internal suspend fun viewStateStartCoroutine(
    binding: FragmentStreamsBinding,
    view: View,
    fragment: StreamsFragment
) {
    with(fragment) {
        // The empty-state collector is cancelled on stop and restarted on each start.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            emptyStateCoroutine(binding, view, fragment)
        }
    }
}
