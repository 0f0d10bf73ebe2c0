package app.dining.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.media.dining.ui.DiningFragment
import kotlinx.coroutines.CoroutineScope
import app.ui.binding.DetailScreenBinding

/**
 * repeatOnLifecycle cancels collection below STARTED and restarts it on return, so the locale flow
 * is re-collected each time.
 */
class DiningLifecycleCollector(private val fragment: DiningFragment, private val viewBinding: DetailScreenBinding) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val collector = DiningStartedCollector(fragment, viewBinding)
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, collector)
    }
}
