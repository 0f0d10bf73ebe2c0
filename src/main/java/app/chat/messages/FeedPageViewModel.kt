package app.chat.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.feed.FeedPageState
import com.google.android.gms.internal.measurement.Q1_2

/** The combined feed, optionally narrowed to one category id. */
class FeedPageViewModel(getValsaLinUseCase: Q1_2, categoryId: Long?) : ViewModel() {
    val sourceFactory = SourceSlots<Any, FeedPageState?, Any?, Unit, Unit, Unit>(getValsaLinUseCase, null, categoryId, Unit, Unit, Unit)

    // Pages are asked for by number and size, so the first load is one page of the same size
    @Suppress("UNCHECKED_CAST")
    val pagingData = Pager(PagingConfig(pageSize = 20, initialLoadSize = 20)) {
        DispatchLambda(14, this).invoke() as PagingSource<Int, Any>
    }.flow.cachedIn(viewModelScope)
}
