package settingsmodels

import app.language.TermsCollector
import com.branelor.media.settings.ui.ConsultTermsOfUseFragment
import kotlinx.coroutines.CoroutineScope

/** Shows the terms in the web view each time the view model has newer ones. */
class TermsPageLoader(
    val fragment: ConsultTermsOfUseFragment,
    val completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TermsCollector(fragment).collectTerms()
    }
}
