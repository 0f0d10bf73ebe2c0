package notifications

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.flow.NavigationViewModel
import app.locale.GetCurrentLocaleUseCase
import app.streams.NotificationsDelegate
import defaultlocale.GetDefaultLocaleUseCase
import kotlinx.coroutines.flow.flow
import school.CurrentSchoolUseCase
import app.school.SchoolListSource

class NotificationsViewModel(
    val notificationsDataSourceFactory: NotificationsDelegate,
    getCurrentSchoolUseCase: CurrentSchoolUseCase,
    getCurrentSectionUseCase: SchoolListSource,
    getCurrentLocale: GetCurrentLocaleUseCase,
    getDefaultLocaleUseCase: GetDefaultLocaleUseCase
) : NavigationViewModel() {

    val currentSchoolState = getCurrentSchoolUseCase().asLiveData()

    val currentSectionState = getCurrentSectionUseCase().asLiveData()

    // Emits true when the current locale differs from the default one
    val localeUpdates = flow {
        emit(
            getCurrentLocale().code != getDefaultLocaleUseCase().code
        )
    }

    /**
     * Every load fetches one page of 20 items (the source asks for pages by number and size), and
     * the next page is requested when 20 items remain unseen.
     */
    val pagingData = Pager(
        config = PagingConfig(
            pageSize = 20,
            initialLoadSize = 20,
            prefetchDistance = 20
        ),
        pagingSourceFactory = { notificationsDataSourceFactory.create() }
    ).flow.cachedIn(viewModelScope)
}
