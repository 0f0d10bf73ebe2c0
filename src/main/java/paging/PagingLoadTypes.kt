package paging

import androidx.paging.PagingSource

/* Paging's load types under the shrinker's names, keyed by row offset (app/paging2/ObserveCountSuspend). */
typealias PagingSourceLoadParams = PagingSource.LoadParams<Int>
typealias EventRecord = PagingSource.LoadResult<Int, Any>
typealias LoadResultError = PagingSource.LoadResult.Error<Int, Any>
