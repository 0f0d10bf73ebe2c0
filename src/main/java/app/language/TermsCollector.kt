package app.language

import com.branelor.media.settings.ui.ConsultTermsOfUseFragment
import kotlinx.coroutines.flow.collectLatest

class TermsCollector(private val fragment: ConsultTermsOfUseFragment) {
    suspend fun collectTerms() {
        // collectLatest cancels an unfinished load when newer terms arrive, so only the latest
        // html is shown.
        fragment.consultTermsViewModel.uiState.collectLatest { html ->
            LoadTermsHtml(html, fragment).invoke()
        }
    }
}
