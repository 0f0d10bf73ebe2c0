package app.imageeditor.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

/** State of the image editor: the images, the one loaded for editing and whether cropping is on. */
class ImageEditorViewModel : ViewModel() {
    /** Every image the editor was opened with, in order. */
    @JvmField val imageList = MutableLiveData<List<ImageItem>>(emptyList())

    /** The images shown; reset from imageList after an edit so observers see a new value. */
    @JvmField val images = MutableLiveData<List<ImageItem>>(emptyList())

    /** The image loaded for editing. */
    @JvmField val selectedImage = MutableLiveData<ImageItem?>()

    /** The position picked in the thumbnail strip. */
    @JvmField val selectedPosition = MutableLiveData<Int>()

    /** The position of the image last loaded. */
    @JvmField val latestThread = MutableLiveData<Int>()

    /** True while the crop frame is shown. */
    @JvmField val clientId = MutableLiveData(false)

    /** The visible images, as handed back to the caller. */
    @JvmField val remoteKeysDao: LiveData<ArrayList<ImageItem>> = images.map { list -> ArrayList(list.filter { it.isVisible }) }

    fun setImages(list: List<ImageItem>) {
        if (imageList.value.isNullOrEmpty()) {
            imageList.value = list
            images.value = list
        }
    }

    /** Loads the image at [position] for editing; a position outside the list is ignored. */
    fun loadImage(position: Int) {
        val item = imageList.value?.getOrNull(position) ?: return
        latestThread.value = position
        selectedImage.value = item
    }
}
