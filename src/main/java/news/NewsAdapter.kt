/*
 * Binds a paged list of news articles typed as Any, casting each item to NewsUI. Null placeholders
 * are left unbound. Each bound row gets a callback built from this adapter, which exposes the view
 * model.
 */
package news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.chat.messages.SwitchedCallback
import app.news.NewsAdapterHolder
import com.branelor.media.news.R
import com.branelor.media.news.ui.model.NewsUI

/** The paged article list; a click opens the article through the view model. */
class NewsAdapter(override val viewModel: NewsViewModel) :
    PagingDataAdapter<Any, NewsViewHolder>(NewsDiff), NewsAdapterHolder {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder =
        NewsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_news, parent, false))

    /**
     * The nullable cast skips placeholders, but any item that is not a NewsUI throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        (getItem(position) as NewsUI?)?.let { holder.bind(it, SwitchedCallback(26, this)) }
    }

    private object NewsDiff : DiffUtil.ItemCallback<Any>() {
        /**
         * Rows count as the same article when their ids match; contents compare by data equality,
         * so any changed field rebinds the row.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = (oldItem as NewsUI).id == (newItem as NewsUI).id

        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }
}
