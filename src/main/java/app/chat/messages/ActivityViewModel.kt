/*
 * Pages one list type of the selected class's stream, 20 items per page, through a source built
 * from sourceFactory, with the flow cached in viewModelScope. The class selection and the badge
 * reset use case are public so the screen can read them.
 */
package app.chat.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.badges.subscription.ResetBadgeCountUseCase
import app.classes.selection.ClassSelectionViewModel
import app.forms.FormsClassworkSource
import app.lists.ListType
import app.streams.StreamsRemoteSource
import submit.assignment.nav.StreamMapper

/** One list of the selected class's stream; opening it resets the class's badge count. */
class ActivityViewModel(
    mapper: StreamMapper,
    getStreamsUseCase: StreamsRemoteSource,
    val classRepository: ClassSelectionViewModel,
    val badgeCountUseCase: ResetBadgeCountUseCase,
    listType: ListType
) : ViewModel() {
    /**
     * No FormsClassworkSource is given, so that slot is null; the list type picks which stream
     * list the source loads.
     */
    val sourceFactory = SourceSlots<StreamMapper, StreamsRemoteSource, ClassSelectionViewModel, FormsClassworkSource?, ListType, Unit>(
        mapper, getStreamsUseCase, classRepository, null, listType, Unit
    )

    @Suppress("UNCHECKED_CAST")
    val pagingData = Pager(PagingConfig(pageSize = 20)) {
        // This source is keyed by String, not by an Int row offset.
        DispatchLambda(19, this).invoke() as PagingSource<String, Any>
    }.flow.cachedIn(viewModelScope)
}
