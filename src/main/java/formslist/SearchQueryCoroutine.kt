package formslist

import com.branelor.media.formsv2.ui.FormsV2ListFragment
import kotlinx.coroutines.delay

/**
 *  Delayed by 800 ms:
 *  handle call to update data based on query string entered
 */
internal suspend fun FormsV2ListFragment.searchQuery(query: String) {
    // Runs on every query change; a caller that cancels the previous call turns this into an 800
    // ms debounce.
    delay(800)
    viewModel.formsDataSourceFactory.query = query
    // Invalidating makes the pager call the factory again, which picks up the new query.
    viewModel.formsDataSourceFactory.pagingSource?.invalidate()
}
