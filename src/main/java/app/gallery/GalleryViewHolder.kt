package app.gallery

import androidx.recyclerview.widget.RecyclerView
import binding.RootBinding
import com.jsibbold.zoomage.ZoomageView

/** One gallery page; its binding is set by the adapter right after creation. */
class GalleryViewHolder(imageView: ZoomageView) : RecyclerView.ViewHolder(imageView) {
    lateinit var binding: RootBinding
}
