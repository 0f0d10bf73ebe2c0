package app.dining.flow

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.state.Event
import data.DiningDataSourceFactory
import data.DisclaimerUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.locale.GetCurrentLocaleUseCase
import defaultlocale.GetDefaultLocaleUseCase
import app.mapping2.DocumentMapper
import app.menu.DiningMenu
import app.menu.Disclaimer
import app.flow.NavigationViewModel
import school.CurrentSchoolUseCase
import app.model.NamedId
import app.school.SchoolListSource
import androidx.paging.PagingSource
import app.branelor.handlers.DelegatingHandler
import app.chat.messages.SourceSlots
import app.repository.Repository
import formsection.CurrentFormSectionUseCase

/**
 * Holds the dining screen's state: paged menus, filter list and selection, selected menu, locale
 * and disclaimer. Collectors in this package read it through the fragment.
 */
class DiningViewModel(
    val diningDataSourceFactory: DiningDataSourceFactory,
    private val mapper: DocumentMapper,
    getCurrentSchoolUseCase: CurrentSchoolUseCase,
    getCurrentSectionUseCase: SchoolListSource,
    private val getDisclaimerUseCase: DisclaimerUseCase,
    getCurrentLocale: GetCurrentLocaleUseCase,
    getDefaultLocaleUseCase: GetDefaultLocaleUseCase,
    diningRepository: Repository,
) : NavigationViewModel() {

    val disclaimerUseCase get() = getDisclaimerUseCase

    val documentMapper: DocumentMapper get() = mapper

    val currentSchool = getCurrentSchoolUseCase()
    val currentSection = getCurrentSectionUseCase()

    private val getSectionMenusUseCase = DelegatingHandler(CurrentFormSectionUseCase(currentSection), diningRepository)
    private val menusLocaleUseCase = getCurrentLocale

    /**
     * What DispatchLambda(21) builds a menu source from: the section-menus handler, the locale, the
     * factory's chosen menu query and its slot for the last source (so invalidating it reloads).
     */
    val sourceFactory
        get() = SourceSlots<DelegatingHandler, GetCurrentLocaleUseCase, Long?, MutableStateFlow<PagingSource<Int, DiningMenu>?>, Unit, Unit>(
            getSectionMenusUseCase, menusLocaleUseCase, diningDataSourceFactory.filterId, diningDataSourceFactory.pagingSource, Unit, Unit
        )

    val selectedMenuState = MutableStateFlow<DiningMenu?>(null)
    val selectedMenu = selectedMenuState.asStateFlow()

    private val selectedFilterState = MutableStateFlow<NamedId?>(null)
    val selectedFilter = selectedFilterState.asStateFlow()

    private val filtersState = MutableStateFlow<List<NamedId>>(emptyList())
    /**
     * Eagerly started, so the mapped filter array is ready before any collector subscribes. Starts
     * as an empty array until filters are set.
     */
    val filterItems = filtersState
        .map { filters -> mapper.map(filters) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyArray())

    /**
     * cachedIn keeps loaded pages across re-collection, so a restarted collector reuses them
     * instead of reloading. Loads 50 items first, then pages of 20, fetching the next when 20
     * items remain.
     */
    val pagingFlow = Pager(
        config = PagingConfig(
            pageSize = PAGE_SIZE,
            prefetchDistance = PREFETCH_DISTANCE,
            initialLoadSize = INITIAL_LOAD_SIZE
        ),
        pagingSourceFactory = { diningDataSourceFactory.create() }
    ).flow.cachedIn(viewModelScope)

    /**
     * Cold flow: each collector triggers its own locale lookup, falling back to the default locale
     * when no current locale is set.
     */
    val diningFlow = flow {
        emit(getCurrentLocale() ?: getDefaultLocaleUseCase())
    }

    val disclaimer = flow {
        emit(getDisclaimerUseCase())
    }.stateIn(viewModelScope, SharingStarted.Eagerly, Disclaimer("", ""))

    // The menu list's load states and item count, as the screen's adapter reports them.
    private val listState = MutableStateFlow<Pair<CombinedLoadStates, Int>?>(null)

    val isLoading = listState.map { it?.first?.refresh is LoadState.Loading }

    val isEmpty = listState.map { it != null && it.first.refresh is LoadState.NotLoading && it.second == 0 }

    val hasMenuFile = currentSection.map { it.menuFileUrl.isNotEmpty() }

    /** Keeps the list's load state; a failed load goes out as an error event. */
    fun onLoadStates(states: CombinedLoadStates, itemCount: Int) {
        listState.value = states to itemCount
        val error = states.refresh as? LoadState.Error ?: return
        viewModelScope.launch { events.emit(Event(error.error)) }
    }

    /**
     * Replaces the whole filter list; StateFlow drops an emission equal to the current value.
     */
    fun setFilters(array: List<NamedId>) {
        viewModelScope.launch {
            filtersState.emit(array)
        }
    }

    fun selectFilter(filter: NamedId?) {
        viewModelScope.launch {
            selectedFilterState.emit(filter)
        }
    }

    fun onMenuSelected(menu: DiningMenu) {
        viewModelScope.launch {
            selectedMenuState.emit(menu)
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
        private const val PREFETCH_DISTANCE = 20
        private const val INITIAL_LOAD_SIZE = 50
    }
}
