/*
 * Rotates, crops and captions up to DEFAULT_MAX_THUMBNAILS images from the intent. The view model
 * holds the image list, the selected item and the crop mode (clientId). A chain of observers
 * drives the screen: a new position loads that image, the selected image fills the crop view and
 * caption, and the list redraws the thumbnails. A rotation or finished crop is written to a cache
 * file, the item is repointed at that file, and flag is set, so leaving then asks first.
 */
package com.branelor.imageeditor

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.flow.BooleanFlag
import app.imageeditor.ui.ConfirmDialogListener
import app.imageeditor.ui.DismissDialogListener
import app.imageeditor.ui.ImageEditorClickListener
import app.imageeditor.ui.ImageEditorViewModel
import app.imageeditor.ui.ImageItem
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewbinding.ActivityBinding
import java.io.File
import java.util.UUID

/**
 * Edits the images given under "images" (paths or URIs): rotate, crop and a caption per image.
 * Done returns the visible images under "images" with RESULT_OK; discarding returns RESULT_CANCELED.
 */
@AndroidEntryPoint
class ImageEditorActivity : Hilt_ImageEditorActivity() {
    /** Set once an image has been rotated or cropped, so leaving asks first. */
    lateinit var flag: BooleanFlag

    @JvmField var binding: ActivityBinding? = null

    @get:JvmName("getViewModel")
    val imageEditorViewModel: ImageEditorViewModel by viewModels()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val binding = ActivityBinding.inflate(this)
        this.binding = binding
        setContentView(binding.root)
        val viewModel = imageEditorViewModel
        // Paths past DEFAULT_MAX_THUMBNAILS are dropped, so 12 paths give items at positions 0 to
        // 9. A missing extra gives no images.
        viewModel.setImages(intent.getStringArrayListExtra("images").orEmpty().take(DEFAULT_MAX_THUMBNAILS)
            .mapIndexed { position, path -> ImageItem(path, path, position) })

        binding.cancelCrop.setOnClickListener(ImageEditorClickListener(this, 0))
        binding.discard.setOnClickListener(ImageEditorClickListener(this, 1))
        binding.done.setOnClickListener(ImageEditorClickListener(this, 2))
        // Outside crop mode, a rotation is saved at once over the whole image. In crop mode it
        // stays on screen and is saved along with the crop.
        binding.rotate.setOnClickListener {
            binding.cropImageView.rotateImage(90)
            if (viewModel.clientId.value != true) {
                binding.cropImageView.cropRect = binding.cropImageView.wholeImageRect
                saveEdit(binding.cropImageView.getCroppedImage())
            }
        }
        // The first tap enters crop mode with a reset rectangle; the second tap saves the cropped
        // bitmap and leaves crop mode.
        binding.crop.setOnClickListener {
            if (viewModel.clientId.value == true) {
                saveEdit(binding.cropImageView.getCroppedImage())
                viewModel.clientId.value = false
            } else {
                binding.cropImageView.resetCropRect()
                viewModel.clientId.value = true
            }
        }
        // The caption is stored on the selected item, so each image keeps its own caption when
        // another is picked.
        binding.caption.doAfterTextChanged { text -> viewModel.selectedImage.value?.caption = text?.toString() }
        binding.cropImageView.setOnSetImageUriCompleteListener { _, _, error ->
            if (error != null) {
                AlertDialog.Builder(this)
                    .setMessage(R.string.image_editor_load_failed)
                    .setPositiveButton(android.R.string.ok, ConfirmDialogListener(this, 1))
                    .setNegativeButton(android.R.string.cancel, DismissDialogListener(1))
                    .show()
            }
        }
        onBackPressedDispatcher.addCallback(this) { showDiscardDialog() }

        viewModel.clientId.observe(this) { cropping ->
            binding.cropImageView.isShowCropOverlay = cropping
            binding.cancelCrop.visibility = if (cropping) View.VISIBLE else View.GONE
        }
        viewModel.selectedPosition.observe(this) { viewModel.loadImage(it) }
        viewModel.selectedImage.observe(this) { item ->
            if (item != null) {
                binding.cropImageView.setImageUriAsync(toUri(item.path))
                // Skipped when the text is already equal, so the field is not reset and the text
                // listener does not fire again for the same caption.
                if (binding.caption.text.toString() != item.caption.orEmpty()) binding.caption.setText(item.caption)
            }
        }
        viewModel.images.observe(this) { list ->
            binding.thumbnails.removeAllViews()
            // Converts 64 dp squares to pixels; a density of 2.0, for example, gives 128 px.
            val size = (64 * resources.displayMetrics.density).toInt()
            list.filter { it.isVisible }.forEach { item ->
                val thumbnail = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                binding.thumbnails.addView(thumbnail, size, size)
                Glide.with(thumbnail).load(toUri(item.path)).into(thumbnail)
                thumbnail.setOnClickListener { viewModel.selectedPosition.value = item.position }
            }
        }
        // Done is enabled only while remoteKeysDao holds a non-empty value.
        viewModel.remoteKeysDao.observe(this) { binding.done.isEnabled = it.isNotEmpty() }
        // Runs only when nothing is selected, as on a first start. When the view model already
        // holds a selection, its observer shows it.
        if (viewModel.selectedImage.value == null) viewModel.loadImage(0)
    }

    /** Asks before dropping edits; with none made it just leaves. */
    fun showDiscardDialog() {
        if (!flag.value) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        AlertDialog.Builder(this)
            .setMessage(R.string.image_editor_discard_message)
            .setPositiveButton(android.R.string.ok, ConfirmDialogListener(this, 0))
            .setNegativeButton(android.R.string.cancel, DismissDialogListener(0))
            .show()
    }

    /** Writes the edited bitmap to a new cache file and points the selected image at it. */
    private fun saveEdit(bitmap: Bitmap?) {
        // Nothing is saved without a selected image or a bitmap from the crop view.
        val item = imageEditorViewModel.selectedImage.value ?: return
        bitmap ?: return
        lifecycleScope.launch {
            // Compresses the bitmap as JPEG at quality 90 on the IO dispatcher, into
            // cacheDir/image_editor under a random name, so each edit makes a new file.
            val file = withContext(Dispatchers.IO) {
                val dir = File(cacheDir, "image_editor").apply { mkdirs() }
                File(dir, UUID.randomUUID().toString() + ".jpg").also { file ->
                    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                }
            }
            // Back on the main thread, this repoints the item, marks the session edited, posts the
            // list again so the thumbnails redraw, and reloads the image.
            item.path = file.path
            flag.value = true
            imageEditorViewModel.images.value = imageEditorViewModel.imageList.value
            imageEditorViewModel.loadImage(item.position)
        }
    }

    /**
     * A string containing "://" parses as a URI; any other string is a file path, so /a/b.jpg
     * becomes a file URI.
     */
    private fun toUri(path: String): Uri = if (path.contains("://")) Uri.parse(path) else Uri.fromFile(File(path))

    companion object {
        /** The most images one editing session takes. */
        const val DEFAULT_MAX_THUMBNAILS = 10
    }
}
