package formslist

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.locale.GetCurrentLocaleUseCase
import defaultlocale.GetDefaultLocaleUseCase
import di.FormsDataSourceFactory
import kotlinx.coroutines.flow.flow
import app.flow.NavigationViewModel
import school.CurrentSchoolUseCase

class FormsV2ListViewModel(
    val formsDataSourceFactory: FormsDataSourceFactory,
    getCurrentSchoolUseCase: CurrentSchoolUseCase,
    getCurrentLocale: GetCurrentLocaleUseCase,
    getDefaultLocaleUseCase: GetDefaultLocaleUseCase
) : NavigationViewModel() {

    // emits true when the current locale differs from the default one
    val localeState = flow {
        // Emits once. The flag is not refreshed if the locale changes later.
        val initLocale = getCurrentLocale()
        val defaultLocale = getDefaultLocaleUseCase()
        emit(initLocale.code != defaultLocale.code)
    }

    val currentSchool = getCurrentSchoolUseCase()

    // The slots DispatchLambda case 3 builds the forms source from
    val sourceFactory get() = formsDataSourceFactory

    // paging query data
    val pagingFlow = Pager(
        PagingConfig(
            pageSize = 30,
            prefetchDistance = 30,
            initialLoadSize = 50
        ),
        pagingSourceFactory = { formsDataSourceFactory.create() }
    ).flow.cachedIn(viewModelScope)
}
