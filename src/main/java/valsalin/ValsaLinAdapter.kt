package valsalin

import app.chat.messages.SwitchedCallback
import adaptercallbacks.SwitchedClickCallback
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.media.news.ui.model.NewsUI
import databinding.ItemNewsBinding as FragmentBinding
import feed.CombinedFeedItem
import feed.NewsFeedItem
import livefeed.LiveFeedUI
import livefeedview.LiveFeedViewHolder
import newsview.NewsViewHolder
import app.list.ItemDiffCallback

class ValsaLinAdapter(val viewModel: ValsaLinViewModel) :
    PagingDataAdapter<CombinedFeedItem, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        val diffCallback = ItemDiffCallback<CombinedFeedItem>(16)
    }

    // The layout resource ids double as view types
    override fun getItemViewType(position: Int) =
        if (getItem(position) is NewsFeedItem) 2131558649 else 2131558576

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LiveFeedViewHolder -> {
                // getItem returns null for placeholders while paging, and then nothing is bound.
                getItem(position)?.let {
                    holder.bind(
                        viewModel.run {
                            LiveFeedUI(
                                it.id,
                                it.description,
                                it.title,
                                it.imageUrl,
                                it.url,
                                it.attachments.map { e ->
                                    AttachmentUI(
                                        contentId = e.id.toString(),
                                        path = e.url,
                                        filename = e.fileName,
                                        pdfUrl = e.url,
                                    )
                                }
                            )
                        },
                        FeedGalleryCallback(it, this)
                    )
                }
            }

            is NewsViewHolder -> {
                getItem(position)?.let {
                    holder.bind(
                        viewModel.run {
                            NewsUI(
                                it.id,
                                it.headline,
                                it.body,
                                it.body,
                                it.imageUrl,
                                it.title,
                                it.url,
                                it.author,
                                it.publishedDate,
                                it.newsAttachments
                            )
                        },
                        SwitchedClickCallback(12, this)
                    )
                }
            }

        }
    }

    /**
     * Must test the same constant getItemViewType returns for live feed; every other viewType
     * becomes a NewsViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 2131558576) {
            // The viewType is passed straight to inflate, so it has to stay a valid layout id.
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            LiveFeedViewHolder(view)
        } else {
            // Inflated with the parent passed and no attachToParent flag, unlike the live feed
            // view.
            val binding = FragmentBinding.inflate(LayoutInflater.from(parent.context), parent)
            NewsViewHolder(binding)
        }
}
