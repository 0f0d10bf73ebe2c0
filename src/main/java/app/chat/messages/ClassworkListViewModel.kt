/*
 * Pages the selected class's classwork. The use case, mapper and class selection go into slots,
 * along with an empty source slot and the classwork list type name, and the pager builds each page
 * source from those slots.
 */
package app.chat.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.classes.selection.ClassSelectionViewModel
import app.forms.FormsClassworkSource
import app.lists.ListType
import app.streams.StreamsRemoteSource
import submit.assignment.nav.StreamMapper

/** The selected class's classwork, paged from the streams service. */
class ClassworkListViewModel(
    getClassworkUseCase: StreamsRemoteSource,
    mapper: StreamMapper,
    classRepository: ClassSelectionViewModel
) : ViewModel() {
    /**
     * The source slot starts null, and the list type slot holds ListType.CLASSWORK's name.
     */
    val sourceFactory = SourceSlots<StreamsRemoteSource, StreamMapper, FormsClassworkSource?, String?, ClassSelectionViewModel, Unit>(
        getClassworkUseCase, mapper, null, ListType.CLASSWORK.name, classRepository, Unit
    )

    @Suppress("UNCHECKED_CAST")
    val pagingData = Pager(PagingConfig(pageSize = 20)) {
        // Pager calls this factory again after each invalidation, so each generation gets a new
        // source. Pages of 20 are cached in viewModelScope and shared by all collectors.
        DispatchLambda(17, this).invoke() as PagingSource<String, Any>
    }.flow.cachedIn(viewModelScope)
}
