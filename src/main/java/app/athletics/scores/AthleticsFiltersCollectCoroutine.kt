package app.athletics.scores

import com.branelor.media.athletics.ui.AthleticsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class AthleticsFiltersCollectCoroutine(val fragment: AthleticsFragment) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(p1: CoroutineScope) {
    // collectLatest cancels a still running submitData when newer paging data arrives.
    fragment.viewModel.pagingData.collectLatest { fragment.adapter.submitData(it) }
  }
}
