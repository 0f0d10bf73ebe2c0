package media.staff.list

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import app.notificationcenter.UseCaseFactory
import androidx.paging.cachedIn
import app.flow.NavigationViewModel
import androidx.lifecycle.MutableLiveData
import com.branelor.media.staff.ui.model.StaffMemberUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import app.locale.GetCurrentLocaleUseCase
import defaultlocale.GetDefaultLocaleUseCase
import app.mapping2.DocumentMapper
import school.CurrentSchoolUseCase
import app.school.SchoolListSource
import staffdata.StaffDataSourceFactory
import wrapper.ListWrapper
import selection.SelectionItem
import app.branelor.handlers.GetStaffMembersUseCase
import app.chat.messages.SourceSlots
import app.events.GetSchoolEventsUseCase
import app.paging.sources.PagedFeedSource

/**
 * Pages staff for the current school, filtered by the query and the search text.
 */
class StaffViewModel(
    val staffDataSourceFactory: StaffDataSourceFactory,
    private val mapper: DocumentMapper,
    getCurrentSchoolUseCase: CurrentSchoolUseCase,
    getCurrentSectionUseCase: SchoolListSource,
    getCurrentLocale: GetCurrentLocaleUseCase,
    getSchoolEventsUseCase: GetSchoolEventsUseCase,
    getDefaultLocaleUseCase: GetDefaultLocaleUseCase
) : NavigationViewModel() {

    val currentSchool = getCurrentSchoolUseCase.execute()
    val currentSection = getCurrentSectionUseCase.schoolsFlow()

    val sharedFlowHolder = MutableLiveData<Any?>()

    // Emits true when the current locale differs from the default one
    val localeSource = ListWrapper<Boolean>(3) { collector ->
        val fn = getCurrentLocale().code
        val fn1 = getDefaultLocaleUseCase().code
        collector.emit(fn != fn1)
    }

    /**
     * Null means no query is set; the fragment renders the search action dimmed while it is null.
     */
    private val queryState = MutableStateFlow<Long?>(null)
    val queryFlow = queryState.asStateFlow()
    private val searchText = MutableStateFlow("")

    /**
     * What DispatchLambda(24) builds a staff source from: the staff use case, the params mapper, the
     * slot for the source it builds and the chosen department (kept in step with the query).
     */
    val sourceFactory = SourceSlots<GetStaffMembersUseCase, GetSchoolEventsUseCase, PagedFeedSource?, Long?, Unit, Unit>(
        staffDataSourceFactory.mapper, getSchoolEventsUseCase, null, null, Unit, Unit
    )

    /**
     * Any change to the query or the search text builds a new Pager. flatMapLatest drops the
     * previous stream, so stale pages are never emitted. cachedIn keeps the loaded pages in
     * viewModelScope, so a fragment that collects again after a configuration change gets them
     * without reloading.
     */
    val staffPages: Flow<PagingData<StaffMemberUI>> = combine(
        queryFlow,
        searchText
    ) { query: Long?, searchText: String ->
        query to searchText
    }.flatMapLatest { (query, searchText) ->
        Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = {
                @Suppress("UNCHECKED_CAST")
                UseCaseFactory(this, query to searchText, 2)() as PagingSource<Any, StaffMemberUI>
            }
        ).flow
    }.cachedIn(viewModelScope)

    fun clearSearch() {
        searchText.value = ""
    }

    suspend fun staffSearchCoroutine(query: String) {
        searchText.emit(query)
    }

    // The chosen department filter; the entry without an id shows every department.
    suspend fun staffSelectionCoroutine(item: SelectionItem) {
        sourceFactory.fourth = item.id
        queryState.emit(item.id)
    }
}
