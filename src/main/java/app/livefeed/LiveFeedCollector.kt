package app.livefeed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import binding.FragmentBinding
import com.branelor.media.livefeed.ui.LiveFeedFragment

class LiveFeedCollector(
    private val binding: FragmentBinding,
    private val fragment: LiveFeedFragment
) {
    suspend fun collect() {
        // The binding runs each time the fragment reaches STARTED and is cancelled when it stops.
        // collect() suspends until the lifecycle is destroyed.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            binding.bind(fragment)
        }
    }
}
