package news

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.media.news.R
import com.branelor.media.news.ui.model.NewsUI
import com.bumptech.glide.Glide

/** One article row: cover image, title, plain text excerpt, author and age. */
class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val cover: ImageView = view.findViewById(R.id.newsCover)
    private val title: TextView = view.findViewById(R.id.newsTitle)
    private val text: TextView = view.findViewById(R.id.newsText)
    private val info: TextView = view.findViewById(R.id.newsInfo)

    fun bind(news: NewsUI, onClick: (Any?) -> Any) {
        title.text = news.title
        text.text = news.parsedContent
        info.text = listOf(news.author, news.timeAgo).filter { it.isNotEmpty() }.joinToString(" · ")
        cover.visibility = if (news.coverImage.isEmpty()) View.GONE else View.VISIBLE
        if (news.coverImage.isNotEmpty()) Glide.with(cover).load(news.coverImage).into(cover)
        itemView.setOnClickListener { onClick(news) }
    }
}
