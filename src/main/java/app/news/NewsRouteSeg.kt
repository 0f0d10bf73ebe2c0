package app.news

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.app.R
import com.branelor.media.news.ui.model.NewsUI

/** Opens an article of the news list in the details sheet. */
data class NewsRouteSeg(val newsArticle: NewsUI) : NavDirections {
    override val actionId: Int get() = R.id.action_newsFragment_to_newsDetailsDialogFragment

    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("newsArticle", newsArticle) }
}
