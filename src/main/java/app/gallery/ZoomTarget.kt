package app.gallery

import android.graphics.Bitmap
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.jsibbold.zoomage.ZoomageView
import com.bumptech.glide.request.target.BitmapImageViewTarget as ImageTarget

class ZoomTarget(val holder: GalleryViewHolder, imageView: ZoomageView) :
    ImageTarget(imageView, false) {

    // Portrait images get rounded corners, other images are shown as a plain bitmap
    public override fun setResource(resource: Bitmap?) {
        // A null bitmap leaves the current image and padding untouched.
        if (resource != null) {
            val height = resource.height
            val width = resource.width

            // Only strictly taller images take this branch; a square bitmap is shown plain.
            if (height > width) {
                val margin = holder.binding.primary.resources.getDimensionPixelSize(R.dimen.margin)
                val radius = holder.binding.primary.resources.getDimension(2131166029)
                holder.binding.secondary.setPadding(margin, margin, margin, margin)

                // Rounding needs a drawable, so the bitmap is wrapped rather than set directly.
                val drawable = RoundedBitmapDrawableFactory.create(
                    holder.binding.primary.resources,
                    resource
                )
                drawable.cornerRadius = radius


                holder.binding.secondary.setImageDrawable(drawable)
            } else {
                val margin = holder.binding.primary.resources.getDimensionPixelSize(2131165389)
                holder.binding.secondary.setPadding(margin, margin, margin, margin)
                holder.binding.secondary.setImageBitmap(resource)
            }
        }
    }


}
