package valsalin

import app.chat.messages.FragmentResultHandler
import feed.CombinedFeedItem

/**
 * A tapped image of a combined feed live post: the gallery opener (FragmentResultHandler kind 3)
 * gets the post's image urls and the tapped image's position.
 */
class FeedGalleryCallback(private val item: CombinedFeedItem, private val adapter: ValsaLinAdapter) : (Any?) -> Any? {
    override fun invoke(position: Any?): Any? =
        FragmentResultHandler(3, adapter).invoke(item.attachments.map { it.url }.toTypedArray(), position as Int)
}
