package feed

import com.google.gson.annotations.SerializedName

/**
 * One entry of the combined feed (live feed posts and news articles in one list). type tells which
 * one it is; news entries become a [NewsFeedItem] when the page is read.
 */
open class CombinedFeedItem(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("type") val type: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("headline") val headline: String = "",
    @SerializedName("body") val body: String = "",
    @SerializedName("image_url") val imageUrl: String = "",
    @SerializedName("url") val url: String = "",
    @SerializedName("author") val author: String = "",
    @SerializedName("published_date") val publishedDate: String = "",
    @SerializedName("attachments") val attachments: List<FeedAttachment> = emptyList(),
    @SerializedName("news_attachments") val newsAttachments: List<String> = emptyList(),
) {
    val isNews: Boolean get() = type == TYPE_NEWS

    companion object {
        const val TYPE_NEWS = "news"
    }
}

/** A news article of the combined feed. */
class NewsFeedItem(item: CombinedFeedItem) : CombinedFeedItem(
    item.id, item.type, item.title, item.description, item.headline, item.body, item.imageUrl,
    item.url, item.author, item.publishedDate, item.attachments, item.newsAttachments,
)

/** A file attached to a live feed post of the combined feed. */
data class FeedAttachment(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("url") val url: String = "",
    @SerializedName("file_name") val fileName: String = "",
)
