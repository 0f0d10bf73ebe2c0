package app.articles

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.app.R
import com.branelor.media.news.ui.model.NewsUI

/** Opens an article of the combined feed in the news details sheet. */
data class NewsRouteCategory(val newsArticle: NewsUI) : NavDirections {
    override val actionId: Int get() = R.id.action_valsaLinFragment_to_newsDetailsDialogFragment

    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("newsArticle", newsArticle) }
}
