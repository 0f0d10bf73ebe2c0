package app.livefeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.flow.NavigationViewModel
import app.mapping2.DocumentMapper
import app.school.SchoolListSource
import di.LiveFeedState
import model.FilterSelection
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import defaultlocale.GetDefaultLocaleUseCase
import app.locale.GetCurrentLocaleUseCase
import school.CurrentSchoolUseCase
import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import livefeed.LiveFeedUI

class LiveFeedViewModel(
    private val liveFeedDataSourceFactory: LiveFeedState,
    private val mapper: DocumentMapper,
    getCurrentSchoolUseCase: CurrentSchoolUseCase,
    getCurrentLocale: GetCurrentLocaleUseCase,
    getDefaultLocaleUseCase: GetDefaultLocaleUseCase,
    private val getCurrentSectionUseCase: SchoolListSource
) : NavigationViewModel() {

    /** Builds the live feed's paging sources; the refresh gesture invalidates its current one. */
    val sourceFactory get() = liveFeedDataSourceFactory

    private val currentSchool = getCurrentSchoolUseCase.invoke()
    private val _items = MutableLiveData<List<FilterSelection>?>()
    val items: LiveData<List<FilterSelection>?> = _items
    private val _selectedItem = MutableLiveData<FilterSelection?>()
    val selectedItem: LiveData<FilterSelection?> = _selectedItem
    val itemsLiveData = MutableLiveData<List<FilterSelection>>()

    // Emits true when the current app locale differs from the default locale.
    val hasAppTranslationFlow =
        flow {
            val currentAppLocale = getCurrentLocale.invoke().code
            val defaultLocale = getDefaultLocaleUseCase.invoke().code
            emit(currentAppLocale != defaultLocale)
        }
    private val currentSection = getCurrentSectionUseCase.schoolsFlow()
    /**
     * Pages hold 20 items, but the first load fetches 50. The next page is requested when the list
     * is within 20 items of its end. With no placeholders, the list only grows as items load.
     */
    private val pagingConfig =
        PagingConfig(
            pageSize = 20,
            prefetchDistance = 20,
            enablePlaceholders = false,
            initialLoadSize = 50
        )
    /**
     * Paging calls this lambda for each new PagingSource, such as after an invalidation. Each
     * source gets a fresh flow pairing the current school with the latest section, and a new pair
     * is emitted whenever either one changes.
     */
    private val pagingSourceFactory = {
        liveFeedDataSourceFactory.create(
            currentSchool.combine(
                currentSection
            ) { school, home -> Pair(school, home) }.transformLatest {
                emit(it)
            }
        )
    }
    private val pager =
        Pager(
            config = pagingConfig,
            pagingSourceFactory = pagingSourceFactory
        )
    /**
     * Loaded pages are cached in viewModelScope. New collectors, such as a recreated fragment,
     * reuse them instead of reloading until the ViewModel is cleared.
     */
    val pagerFlow = pager.flow.cachedIn(viewModelScope)

    fun selectItem(itemId: Long?) {
        // The search uses itemsLiveData, not items. A null id, or an id that isn't found, sets the
        // selection to null.
        _selectedItem.value = itemsLiveData.value?.find { it.id == itemId }
    }

    /** The current section's title, shown in the toolbar. */
    val toolbarTitle: Flow<String> = currentSection.map { it.title }.distinctUntilChanged()

    /** The paged live feed posts. */
    val liveFeeds: Flow<PagingData<LiveFeedUI>> = pagerFlow.map { page -> page.map { it as LiveFeedUI } }

    /** Whether the user may post to the live feed: the current section says so; the add button shows only then. */
    val canPost: LiveData<Boolean> = currentSection.map { it.canPost }.distinctUntilChanged().asLiveData()

    /** Emits when another school or section is chosen, so the list reloads from its first page. */
    val refreshRequests: Flow<Unit> = currentSchool.combine(currentSection) { school, section -> school.id to section.id }
        .distinctUntilChanged()
        .drop(1)
        .map { }

    private val _errorMessages = MutableSharedFlow<String>()
    /** Messages of failed loads, each shown once. */
    val errorMessages: Flow<String> = _errorMessages.asSharedFlow()

    fun onLoadError(message: String) {
        viewModelScope.launch { _errorMessages.emit(message) }
    }
}
