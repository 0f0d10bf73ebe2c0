package home

import com.branelor.media.home.ui.HomeFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** After a home state is shown, puts the events strip and its page dots back on the first event. */
class HomeEventsJob(
    private val fragment: HomeFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = fragment.binding ?: return
        if (binding.tabLayout.tabCount == 0) return
        binding.rvValsaLinEvents.scrollToPosition(0)
        binding.tabLayout.getTabAt(0)?.select()
    }
}
