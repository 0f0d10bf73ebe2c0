package valsalin

import androidx.paging.PagingData
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import feed.CombinedFeedItem
import kotlin.coroutines.Continuation

/** Hands each new set of combined feed pages to the screen's list adapter. */
class TextQuestion(
    private val fragment: ValsaLinFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (PagingData<CombinedFeedItem>) -> Unit {
    override suspend fun invoke(p1: PagingData<CombinedFeedItem>) {
        (fragment.binding?.recyclerView?.adapter as? ValsaLinAdapter)?.submitData(p1)
    }
}
