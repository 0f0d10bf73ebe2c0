package app.chat.messages

import com.branelor.media.news.ui.NewsDetailsDialogFragment
import news.NewsViewModel

/** The opened article's gallery images, in the order the gallery shows them. */
val NewsDetailsDialogFragment.imagesToGallery: Array<String>
    get() = newsArticle.galleryImages.toTypedArray()

/** Narrows the news list to the filter [filterId] and reloads it. */
fun NewsViewModel.reload(filterId: Long) = selectItem(filterId)
