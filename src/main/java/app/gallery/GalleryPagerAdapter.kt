package app.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.RootBinding
import com.bumptech.glide.RequestManager
import com.jsibbold.zoomage.ZoomageView
import androidx.recyclerview.widget.RecyclerView.Adapter as RecyclerAdapter

class GalleryPagerAdapter : RecyclerAdapter<GalleryViewHolder>() {

    /**
     * Both lateinit properties must be set before the adapter is used, or counting or binding
     * throws.
     */
    lateinit var list: Array<out String>

    lateinit var glideRequests: RequestManager

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GalleryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.gallery_item,
            parent,
            false
        ) ?: throw NullPointerException("rootView")
        // The inflated root must be a ZoomageView, otherwise this cast throws.
        val imageView = view as ZoomageView
        val binding = RootBinding(12, imageView, imageView)
        return GalleryViewHolder(imageView).also { it.binding = binding }
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        val url = list[position]
        val request = glideRequests.asBitmap().load(url)

        val asBitmap = request
        val primary = holder.binding.secondary


        // Each bind gets a new target, which writes the loaded bitmap into this holder's view.
        asBitmap.into(ZoomTarget(holder, primary))

    }

}
