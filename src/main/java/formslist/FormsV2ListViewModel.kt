package formslist

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.locale.GetCurrentLocaleUseCase
import defaultlocale.GetDefaultLocaleUseCase
import di.FormsDataSourceFactory
import androidx.paging.PagingData
import com.branelor.media.formsv2.details.models.FormV2UI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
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

    // The text typed in the list's search view; the list goes back to its top when it changes
    private val mutableSearchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = mutableSearchQuery

    // The source's pages hold the mapper's FormV2UI rows
    @Suppress("UNCHECKED_CAST")
    val forms get() = pagingFlow as Flow<PagingData<FormV2UI>>

    // The next source the pager builds filters by the new query
    fun setQueryText(query: String) {
        formsDataSourceFactory.first = query
        mutableSearchQuery.value = query
        formsDataSourceFactory.fourth?.invalidate()
    }
}
