package app.feed

import app.livefeed.GalleryNavArgs
import com.branelor.app.R

/** Opens the gallery from the combined feed at [position] of [images] (the first commit's GalleryNavArgs on the feed's action). */
fun FeedGalleryNavArgs(position: Int, images: Array<String>?) =
    GalleryNavArgs(position, images, R.id.action_valsaLinFragment_to_galleryNavGraph)
