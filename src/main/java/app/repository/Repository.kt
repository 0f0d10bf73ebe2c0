package app.repository

import app.branelor.handlers.DelegatingHandler
import app.result.AnyApiResult

// A feature's repository over its data source (a class data source, or the dining handler for menus)
class Repository(val source: Any) {
    suspend fun fetchMenus(sectionId: Long, date: Long?, page: Int?, perPage: Int?): AnyApiResult =
        (source as DelegatingHandler).loadMenuPage(sectionId, date, page, perPage)
}
