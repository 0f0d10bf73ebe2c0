package formslist

import com.branelor.media.formsv2.ui.FormsV2ListFragment
import kotlinx.coroutines.flow.collectLatest

/**
 *  Submits the paging data to the adapter
 */
internal suspend fun FormsV2ListFragment.collectPagingFlow() {
    // collectLatest cancels the previous submitData when a new PagingData is emitted.
    viewModel.forms.collectLatest {
        adapter.submitData(it)
    }
}
