package valsalin

import app.navigation.NavRoute
import app.navigation.RouteNavigation
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Carries out the combined feed view model's navigation events: an article, a post's gallery. */
class ValsaLinNavigationCollector(
    private val fragment: ValsaLinFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.events.collect { event ->
            event.getContentIfNotHandled()?.let { RouteNavigation.navigate(fragment, it as NavRoute) }
        }
    }
}

/** Hands the view model's permission requests to the screen's permission launcher. */
class ValsaLinPermissionCollector(
    private val fragment: ValsaLinFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.permissions.requests.collect { fragment.permissionLauncher.launch(it.permission) }
    }
}
