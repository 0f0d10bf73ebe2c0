package news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.currentsection.GetCurrentSectionUseCase
import app.flow.NavigationViewModel
import app.model.SectionFilter
import filters.FeedFilter

/** The news screen: paged articles of the current section, narrowed by the selected filter. */
class NewsViewModel(
    val sourceFactory: NewsDataSourceFactory,
    private val getCurrentSectionUseCase: GetCurrentSectionUseCase,
) : NavigationViewModel() {

    /** The filters the current section offers for its articles. */
    val filterOptions: List<SectionFilter> get() = getCurrentSectionUseCase.execute().filters

    private val _newsList = MutableLiveData<FeedFilter?>(null)

    /** The selected filter; each change reloads the list (null shows every article). */
    val newsList: LiveData<FeedFilter?> = _newsList

    private val pager = Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) {
        sourceFactory.create()
    }

    val pagerFlow = pager.flow.cachedIn(viewModelScope)

    fun selectItem(itemId: Long?) {
        _newsList.value = itemId?.let { FeedFilter(it) }
    }
}
