package settingsmodels

import app.navigation.NavRoute
import app.navigation.RouteNavigation
import com.branelor.media.settings.ui.ConsultTermsOfUseFragment
import kotlin.coroutines.Continuation

/** Carries out the navigation events the terms view model sends. */
class TermsEventCollector(
    private val fragment: ConsultTermsOfUseFragment,
    continuation: Continuation<*>?
) : (Any) -> Unit {
    override fun invoke(event: Any) {
        if (event is NavRoute) RouteNavigation.navigate(fragment, event)
    }
}
