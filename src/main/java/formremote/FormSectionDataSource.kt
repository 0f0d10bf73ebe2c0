package formremote

import app.result.ApiResult

// The server's items of one menu section, a page at a time (null page and size: the server's default)
interface FormSectionDataSource {
    suspend fun getItems(sectionId: Long, page: Int?, perPage: Int?): ApiResult<Any?>
}
