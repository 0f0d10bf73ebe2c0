package app.attachments.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.branelor.attachments.ui.models.AttachmentUI
import androidx.core.content.ContextCompat as ContextResources
import com.bumptech.glide.load.resource.gif.GifDrawable as DrawableOptions
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation as WrappedTransformation
import app.list.ItemDiffCallback
import androidx.recyclerview.widget.ListAdapter as ItemListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ViewHolderBase
import app.runtime.MultiTaskHandler
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import app.login.dialogs.AppUtils
import app.views.ListHashCombiner

/**
 * Shows image attachments as rounded thumbnails with a close button.
 */
class ImageAttachmentAdapter(
    val listener: AttachmentActionListener,
) : ItemListAdapter<Any, ViewHolderBase>(diffCallback) {
    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        holder as ImageAttachmentViewHolder
        val item = getItem(position) as AttachmentUI
        with(holder.binding) {
            val imageView = image as ImageView
            // Falls back to the file name when the alt text is empty so the image still has a
            // spoken label.
            imageView.contentDescription = item.altText.ifEmpty {
                item.fileName
            }
            // Lays out with the fixed 122 dp height before loading so the image has a height to
            // load into.
            imageView.layout(0, 0, 0, imageHeight)
            imageView.setOnClickListener(ImageClickHandler(holder.adapter, item, 0))
            // Center-crops, then rounds corners by 8 dp; the same rounding is applied to
            // drawables, and the placeholder drawable shows until the URL loads.
            com.bumptech.glide.Glide.with(imageView.context).load(item.url).transform(
                CenterCropTransform(),
                RoundedCornersTransform(AppUtils.dpToPx(8)),
            ).transform(
                DrawableOptions::class.java,
                WrappedTransformation(RoundedCornersTransform(AppUtils.dpToPx(8))),
                false,
            ).placeholder(
                ContextResources.getDrawable(
                    imageView.context, 2131231246
                )
            ).into(imageView)

            (closeAttachment as View).setOnClickListener(ImageClickHandler(holder.adapter, item, 1))
        }
    }

    /**
     * Fails fast with the resource name of the first missing child, like the file attachment
     * adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase {
        val view = ListHashCombiner.inflate(parent, 2131558558, parent, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = 2131361992
        AppUtils.findChildViewById<View>(2131361992, view)?.let { closeAttachment ->
            missingId = 2131362514
            AppUtils.findChildViewById<ImageView>(2131362514, view)?.let { image ->
                return ImageAttachmentViewHolder(
                    adapter = this@ImageAttachmentAdapter,
                    binding = MultiTaskHandler(view as ConstraintLayout, closeAttachment, image, 6),
                )
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }

    companion object {
        /**
         * Computed once from the density when the companion is initialized.
         */
        val imageHeight = AppUtils.dpToPx(122)
        val diffCallback = ItemDiffCallback<Any>(15)
    }
}
