package data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.menu.DiningMenu
import app.repository.Repository
import app.result.ApiSuccess
import app.school.SchoolListSource
import kotlinx.coroutines.flow.MutableStateFlow
import java.time.format.TextStyle
import java.util.Locale
import app.dining.model.DiningMenusPage

/**
 * Makes the dining screen's paged menu sources for the current section; [filterId] is the chosen
 * menu query (null loads every menu). The last source made is kept so it can be invalidated.
 */
class DiningDataSourceFactory(
    private val repository: Repository,
    private val getCurrentSectionUseCase: SchoolListSource,
) {
    var filterId: Long? = null

    val pagingSource = MutableStateFlow<PagingSource<Int, DiningMenu>?>(null)

    fun create(): PagingSource<Int, DiningMenu> =
        DiningPagingSource(repository, getCurrentSectionUseCase().value.id, filterId).also { pagingSource.value = it }
}

/** Pages (1-based) of one dining section's menus, mapped to the screen's menu model. */
class DiningPagingSource(
    private val repository: Repository,
    private val sectionId: Long,
    private val filterId: Long?,
) : PagingSource<Int, DiningMenu>() {

    override fun getRefreshKey(state: PagingState<Int, DiningMenu>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DiningMenu> {
        val page = params.key ?: 1
        val result = repository.fetchMenus(sectionId, filterId, page, params.loadSize)
        if (result !is ApiSuccess<*>) return LoadResult.Error(Exception())
        val menusPage = result.data as DiningMenusPage
        val menus = menusPage.menus.map {
            DiningMenu(
                it.id,
                it.breakfast,
                it.lunch,
                it.dinner,
                it.date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()),
                it.date.month.getDisplayName(TextStyle.SHORT, Locale.getDefault()),
                it.date.dayOfMonth.toString()
            )
        }
        return LoadResult.Page(
            data = menus,
            prevKey = if (page <= 1) null else page - 1,
            nextKey = if (page >= menusPage.totalPages) null else page + 1
        )
    }
}
