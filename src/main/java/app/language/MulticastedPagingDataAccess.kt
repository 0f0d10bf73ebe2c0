package app.language

import androidx.paging.PagingData

/**
 * MulticastedPagingData.asPagingData() of androidx.paging: the class is package-private there, so
 * it is called reflectively.
 */
internal fun asPagingData(multicasted: Any?): PagingData<*> {
    val method = Class.forName("androidx.paging.MulticastedPagingData").getDeclaredMethod("asPagingData")
    method.isAccessible = true
    return method.invoke(multicasted) as PagingData<*>
}
