package app.news

import app.livefeed.GalleryNavArgs
import com.branelor.app.R

/** Opens the gallery from an article's details at [position] of [images] (the first commit's GalleryNavArgs on the article's action). */
fun GalleryAction(position: Int, images: Array<String>?) =
    GalleryNavArgs(position, images, R.id.action_newsDetailsDialogFragment_to_galleryNavGraph)
