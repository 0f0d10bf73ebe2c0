package app.dining.flow

import androidx.paging.PagingData
import com.branelor.media.dining.ui.DiningFragment
import app.menu.DiningMenu

/**
 * submitData suspends for the life of this PagingData, so a newer page stream must cancel it.
 */
class PagingDataCollector(private val fragment: DiningFragment) : suspend (PagingData<DiningMenu>) -> Unit {
    override suspend fun invoke(pagingData: PagingData<DiningMenu>) {
        fragment.diningAdapter.apply {
            submitData(pagingData)
        }
    }
}
