package app.athletics.scores

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.map
import app.athletics.domain.GetAthleticsListUseCase
import app.locale.GetCurrentLocaleUseCase
import app.mapping2.DocumentMapper
import app.model.School
import app.model.SectionFilter
import app.navigation.NavRoute
import app.paging.PagedListSource
import app.school.SchoolListSource
import app.state.Event
import clipboard.Clipboard
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import model.AthleticScore
import model.FilterSelection
import school.CurrentSchoolUseCase
import sharing.Sharer

/**
 * State of the athletics scores screen: the current school, the section's filters and the chosen
 * ones, the paged scores for that choice, and one-shot messages of the row actions.
 */
@HiltViewModel
class AthleticsViewModel @Inject constructor(
    private val getAthleticsListUseCase: GetAthleticsListUseCase,
    private val getCurrentLocaleUseCase: GetCurrentLocaleUseCase,
    private val documentMapper: DocumentMapper,
    currentSchoolUseCase: CurrentSchoolUseCase,
    val calendarUseCase: AddScoreToCalendarUseCase,
    val resourceProvider: AthleticsResourceProvider,
    val clipboard: Clipboard,
    val sharer: Sharer,
    getCurrentSectionUseCase: SchoolListSource,
) : ViewModel() {

    /** The current section: the athletics section whose filters (teams) the screen offers. */
    val currentSection = getCurrentSectionUseCase()

    /** Makes the filter sheet's entries (name and id) from the filters. */
    val mapper get() = FilterEntries

    /** The current school; the screen shows its name. */
    val uiState: Flow<School> = currentSchoolUseCase()

    /** Messages for the user (copied, shared, calendar failure), each shown once. */
    val events = MutableLiveData<Event<String>>()

    /** The filters the athletics section offers. */
    val filters = MutableLiveData<List<FilterSelection>>(emptyList())

    /** The filters the user chose; none chosen loads every score. */
    val selectedFilters = MutableLiveData<List<FilterSelection>>(emptyList())

    /** Scores of the chosen filters, loaded again from the first page whenever the choice changes. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val pagingData: Flow<PagingData<AthleticScore>> = selectedFilters.asFlow()
        .flatMapLatest { chosen ->
            val filterIds = chosen.joinToString(",") { it.id.toString() }
            Pager(PagingConfig(pageSize = PAGE_SIZE)) {
                PagedListSource(getAthleticsListUseCase, getCurrentLocaleUseCase, documentMapper, filterIds, null)
            }.flow
        }
        .map { page -> page.map { it as AthleticScore } }
        .cachedIn(viewModelScope)

    /** Set to (false, false) once the app bar is scrolled fully out of view. */
    @JvmField
    val appBarState = MutableLiveData<Pair<Boolean, Boolean>>()

    /** The app toolbar's title while the screen's app bar is collapsed. */
    val appChromeToolbarState = AppChromeToolbarState()

    /** Navigation the screen carries out. */
    val flow = MutableSharedFlow<NavRoute>()

    /** Set once the screen has been shown. */
    var started = false

    /** Whether the score list is being loaded. */
    val isRefreshing = MutableLiveData(false)

    /** Why the scores could not be loaded. */
    val errorMessage = MutableLiveData<StringResource>()

    private val refreshes = MutableStateFlow(0)

    /** Every page of the chosen filters' scores as one list, loaded again on each choice and refresh. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val scores: Flow<List<AthleticScore>> = combine(selectedFilters.asFlow(), refreshes) { chosen, _ -> chosen }
        .mapLatest { chosen -> loadScores(chosen) }

    /** Loads the scores again from the first page. */
    fun triggerRefresh() {
        refreshes.value++
    }

    private suspend fun loadScores(chosen: List<FilterSelection>): List<AthleticScore> {
        isRefreshing.value = true
        val filterIds = chosen.joinToString(",") { it.id.toString() }
        val source = PagedListSource(getAthleticsListUseCase, getCurrentLocaleUseCase, documentMapper, filterIds, null)
        // Every page, from the first until the source names no next one
        val all = mutableListOf<AthleticScore>()
        var key: Any? = null
        do {
            val params = if (key == null) PagingSource.LoadParams.Refresh<Any>(null, PAGE_SIZE, false) else PagingSource.LoadParams.Append<Any>(key, PAGE_SIZE, false)
            val result = source.load(params)
            if (result !is PagingSource.LoadResult.Page) {
                isRefreshing.value = false
                errorMessage.value = StringResource(R.string.something_went_wrong_try_again)
                return emptyList()
            }
            all += result.data.map { it as AthleticScore }
            key = result.nextKey
        } while (key != null)
        isRefreshing.value = false
        return all
    }

    fun setFilters(sectionFilters: List<SectionFilter>) {
        filters.value = sectionFilters.map { FilterSelection(it.id, it.name) }
    }

    fun updateChosenFilters(chosen: List<FilterSelection>) {
        // The same choice again would only reload the first page.
        if (chosen != selectedFilters.value) {
            selectedFilters.value = chosen
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}

/**
 * The athletics filter sheet's entries: each is the filter itself (a named id), so the sheet's
 * checked entries come back to the screen as filters (CallbackDispatcher 10).
 */
object FilterEntries {
    fun createFileEntry(name: String, id: Long): FilterSelection = FilterSelection(id, name)
}
