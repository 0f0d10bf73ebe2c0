/*
 * Pages the current school's sections, taken from the repository's local cache, into the sections
 * menu; with no cached list or no school matching the cached current id, the single page is empty.
 */
package app.sectionsmenu

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.model.FormSection
import schooldata.SchoolRepository

/** Makes the paging source of the sections menu: the current school's sections, in order. */
class SectionsMenuDataSourceFactory(private val repository: SchoolRepository) {

    fun create(): PagingSource<Int, FormSection> = SectionsSource(repository)

    /** Pages through the current school's sections by offset. */
    private class SectionsSource(private val repository: SchoolRepository) : PagingSource<Int, FormSection>() {

        // A refresh restarts at offset 0.
        override fun getRefreshKey(state: PagingState<Int, FormSection>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FormSection> {
            val cache = repository.local.cache
            val school = cache.state.value?.firstOrNull { it.id == cache.currentSchoolId.value }
            val sections = school?.sections.orEmpty()
            val offset = params.key ?: 0
            val page = sections.drop(offset).take(params.loadSize)
            // Example: 25 sections, key 20, load size 10 gives 5 items and next 25, so there is no
            // next key; prevKey stays null, so paging only moves forward.
            val next = offset + page.size
            return LoadResult.Page(
                data = page,
                prevKey = null,
                nextKey = if (next < sections.size) next else null,
            )
        }
    }
}
