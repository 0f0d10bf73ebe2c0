/*
 * Loads numbered pages of dining menus and turns each menu into a display row with short day and
 * month names and the day of the month. Each load asks the handler for one page, turns any
 * non-success result into an error, and formats dates for the current language code.
 */
package app.chat.messages

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.branelor.handlers.DelegatingHandler
import app.dining.model.DiningMenusPage
import app.locale.GetCurrentLocaleUseCase
import app.menu.DiningMenu
import app.state.SuccessState
import java.time.format.TextStyle
import java.util.Locale

/**
 * Pages (1-based) of the current dining section's menus for the menu query [queryId] (null loads
 * every menu), loaded through the section-menus handler; day and month names are in the user's
 * language.
 */
class DiningMenuSource(
    private val getSectionMenusUseCase: DelegatingHandler,
    private val getCurrentLocaleUseCase: GetCurrentLocaleUseCase,
    private val queryId: Long?
) : PagingSource<Int, DiningMenu>() {

    /**
     * With no refresh key, a refresh starts again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, DiningMenu>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DiningMenu> {
        val page = params.key ?: 1
        val result = getSectionMenusUseCase.getSectionMenus(queryId, page, params.loadSize)
        // Any non-success state becomes a load error with a bare exception, so the pager shows its
        // error state.
        if (result !is SuccessState) return LoadResult.Error(Exception())
        val menusPage = result.data as DiningMenusPage
        // The locale is read on each load, so a language change applies to the next page loaded.
        val locale = Locale.forLanguageTag(getCurrentLocaleUseCase().code)
        val menus = menusPage.menus.map {
            DiningMenu(
                it.id,
                it.breakfast,
                it.lunch,
                it.dinner,
                it.date.dayOfWeek.getDisplayName(TextStyle.SHORT, locale),
                it.date.month.getDisplayName(TextStyle.SHORT, locale),
                it.date.dayOfMonth.toString()
            )
        }
        // Example: page 1 of 3 gives keys null and 2, and page 3 of 3 gives 2 and null. A page at
        // or beyond totalPages also ends paging.
        return LoadResult.Page(
            data = menus,
            prevKey = if (page <= 1) null else page - 1,
            nextKey = if (page >= menusPage.totalPages) null else page + 1
        )
    }
}
