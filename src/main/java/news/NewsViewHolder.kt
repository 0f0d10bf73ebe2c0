package news

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.media.news.R
import com.branelor.media.news.ui.model.NewsUI
import com.bumptech.glide.Glide

/** One article row: cover image, title, text excerpt, author and age. */
class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val cover: ImageView = view.findViewById(R.id.newsCover)
    private val title: TextView = view.findViewById(R.id.newsTitle)
    private val text: TextView = view.findViewById(R.id.newsText)
    private val info: TextView = view.findViewById(R.id.newsInfo)

    fun bind(news: NewsUI, onClick: (Any?) -> Any) {
        title.text = news.title
        // The text may be HTML (a combined feed article's body): rendered, as the announcement rows do
        text.text = android.text.Html.fromHtml(news.parsedContent, android.text.Html.FROM_HTML_MODE_COMPACT).trim()
        info.text = listOf(news.author, news.timeAgo).filter { it.isNotEmpty() }.joinToString(" · ")
        cover.visibility = if (news.coverImage.isEmpty()) View.GONE else View.VISIBLE
        if (news.coverImage.isNotEmpty()) Glide.with(cover).load(news.coverImage).into(cover)
        itemView.setOnClickListener { onClick(news) }
    }
}
