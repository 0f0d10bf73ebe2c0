@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package r3

import androidx.paging.GenerationalViewportHint
import androidx.paging.LoadType
import androidx.paging.PageEvent
import androidx.paging.PageFetcherSnapshot
import androidx.paging.PagingData
import androidx.paging.PagingDataPresenter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// The paging library's private members the shrunk collectors call, reached by reflection.

/** PageFetcherSnapshot.doLoad: loads [loadType] pages for [hint]. */
suspend fun doLoad(snapshot: PageFetcherSnapshot<*, *>, loadType: LoadType, hint: GenerationalViewportHint): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        PageFetcherSnapshot::class.java.getDeclaredMethod(
            "doLoad", LoadType::class.java, GenerationalViewportHint::class.java, Continuation::class.java
        ).apply { isAccessible = true }.invoke(snapshot, loadType, hint, continuation)
    }

/** The block PagingDataPresenter.collectFrom runs on its main context for each [event]. */
fun f1_2(event: PageEvent<*>, presenter: PagingDataPresenter<*>, pagingData: PagingData<*>, completion: Continuation<*>?): Any =
    Class.forName("androidx.paging.PagingDataPresenter\$collectFrom\$2\$1\$2").declaredConstructors.single()
        .apply { isAccessible = true }
        .newInstance(event, presenter, pagingData, completion)
