/*
 * Navigation arguments that carry one news article, stored in and read from a Bundle as a
 * Serializable under "newsArticle".
 */
package news

import android.os.Bundle
import androidx.navigation.NavArgs
import com.branelor.media.news.ui.model.NewsUI

/** Arguments of the news details sheet: the article it shows. */
data class NewsDetailsViewModel(val newsArticle: NewsUI) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putSerializable("newsArticle", newsArticle) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsDetailsViewModel {
            // Setting the loader lets the bundle resolve the serialized article's class as it
            // reads it.
            bundle.classLoader = NewsDetailsViewModel::class.java.classLoader
            // A missing key and a stored null both throw IllegalArgumentException, so a built
            // instance always holds an article.
            if (!bundle.containsKey("newsArticle")) {
                throw IllegalArgumentException("Required argument \"newsArticle\" is missing and does not have an android:defaultValue")
            }
            val newsArticle = bundle.getSerializable("newsArticle") as NewsUI?
                ?: throw IllegalArgumentException("Argument \"newsArticle\" is marked as non-null but was passed a null value.")
            return NewsDetailsViewModel(newsArticle)
        }
    }
}
