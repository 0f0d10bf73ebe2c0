package forms.detail

import app.currentsection.GetCurrentSectionUseCase
import app.flow.NavigationViewModel
import app.formsv2.FormV2UseCase
import formsusecases.GetFormsOnFormPageUseCase
import school.CurrentSchoolUseCase
import section.ItemCalendarMonthBinding as SetCurrentSectionUseCase
import app.sectionsmenu.SectionsMenuDataSourceFactory
import app.model.School
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

class FormDetailViewModel(
    getCurrentSchoolUseCase: CurrentSchoolUseCase,
    val getCurrentSectionUseCase: GetCurrentSectionUseCase,
    getFormV2ByIdUseCase: FormV2UseCase,
    val getFormsOnFormPage: GetFormsOnFormPageUseCase,
    val sectionsMenuDataSourceFactory: SectionsMenuDataSourceFactory,
    val setCurrentSection: SetCurrentSectionUseCase,
) : NavigationViewModel() {
    val formV2ById = getFormV2ByIdUseCase

    /**
     * Starts at null. StateFlow drops a value equal to the current one, so refresh sets a new
     * object on every call.
     */
    private val refreshTrigger = MutableStateFlow<Any?>(null)
    val refreshTriggerState: StateFlow<Any?> = refreshTrigger
    /**
     * Starts true. Each change re-emits the latest paging data through combine, and the flag's
     * value itself is discarded.
     */
    val loading: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val currentSchool = getCurrentSchoolUseCase().asLiveData()
    val school get() = currentSchool

    /** The school last shown as the current one in the sections menu. */
    var selectedSchool: School? = null
    /**
     * Loads 50 items first and then pages of 10, prefetching when within 10 items of the end.
     * cachedIn shares loaded pages between collectors for the life of viewModelScope.
     */
    val forms = combine(
        Pager(
            config = PagingConfig(pageSize = 10, prefetchDistance = 10, initialLoadSize = 50),
            pagingSourceFactory = { sectionsMenuDataSourceFactory.create() },
        ).flow.cachedIn(viewModelScope),
        loading,
    ) { pagingData, _ -> pagingData }

    fun refresh() {
        // A fresh object so that every call emits a new value
        refreshTrigger.value = Any()
    }
}
