/*
 * Pages the current school's active menu forms, 20 per page, and caches the flow in viewModelScope
 * so collectors that restart keep the pages already loaded.
 */
package app.chat.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.flow.FormsUiMapper
import formsusecases.ActiveFormsOnMenuUseCase
import schools.GetCurrentSchoolUseCase

/** The current school's active forms shown on the menu. */
class ActiveFormsViewModel(
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    getActiveFormsOnMenuUseCase: ActiveFormsOnMenuUseCase,
    mapper: FormsUiMapper
) : ViewModel() {
    /**
     * The two use cases and the mapper fill the first slots; Unit fills the three this screen
     * leaves empty.
     */
    val sourceFactory = SourceSlots<Any, Any, Any, Unit, Unit, Unit>(
        getCurrentSchoolUseCase, getActiveFormsOnMenuUseCase, mapper, Unit, Unit, Unit
    )

    @Suppress("UNCHECKED_CAST")
    val pagingData = Pager(PagingConfig(pageSize = 20)) {
        // The pager calls this block for each new generation, so each call must return a new
        // source.
        DispatchLambda(26, this).invoke() as PagingSource<Any, Any>
    }.flow.cachedIn(viewModelScope)
}
