package app.home

import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the main state and hands every value to the activity.
 * The collection never completes.
 */
internal class NavigationCollector(
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends for as long as the state is collected, so the launching coroutine stays busy until
     * it is cancelled.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        activity.mainViewModel.mainState.collect { state ->
            activity.renderMainState(state)
        }
    }
}
