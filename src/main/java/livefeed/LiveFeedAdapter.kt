package livefeed

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import app.chat.messages.FragmentResultHandler
import app.livefeed.LiveFeedViewModel
import com.branelor.attachments.ui.models.AttachmentUI
import forms.detail.DiffCallback
import livefeedview.LiveFeedViewHolder

/**
 * Pages live feed posts into rows. Tapping a post's image opens the gallery at that image
 * (FragmentResultHandler kind 6); a
 * failed load is reported to the view model.
 */
class LiveFeedAdapter(val viewModel: LiveFeedViewModel) :
    PagingDataAdapter<LiveFeedUI, LiveFeedViewHolder>(DiffCallback<LiveFeedUI>()) {

    init {
        addLoadStateListener { loadStates ->
            val error = (loadStates.refresh as? LoadState.Error ?: loadStates.append as? LoadState.Error)?.error
            error?.message?.let { viewModel.onLoadError(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveFeedViewHolder =
        LiveFeedViewHolder.create(parent)

    override fun onBindViewHolder(holder: LiveFeedViewHolder, position: Int) {
        // A null item is a placeholder not yet loaded; the row keeps what it showed.
        val item = getItem(position) ?: return
        holder.bind(item) { imagePosition ->
            val images = item.liveFeedImages.map { (it as AttachmentUI).url }.toTypedArray()
            // The first commit's gallery opener for live posts (GalleryNavArgs through the view model)
            FragmentResultHandler(6, this).invoke(images, imagePosition as Int)
        }
    }
}
