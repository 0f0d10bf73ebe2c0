package app.assignments.ui

import androidx.paging.PagingData
import headers.HeaderItem
import com.branelor.classwork.ui.ClassworkListFragment

class ClassworkAdapterSubmitSuspend(
    private val classworkListFragment: ClassworkListFragment,
) {
    /**
     * submitData suspends for as long as this generation is shown, so it must run under a
     * collector that can cancel it.
     */
    suspend operator fun invoke(pagingData: PagingData<HeaderItem>) {
        classworkListFragment.adapter.submitData(pagingData)
    }
}
