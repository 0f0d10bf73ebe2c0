/*
 * Binds the news details layout's views to typed fields. bind looks up each required child by id
 * under the given view, in a fixed order, and builds the binding from them, with the view itself
 * as the ScrollView root. If any lookup finds nothing, bind throws and names the id that failed,
 * so this id list must match the layout.
 */
package layouts

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.media.news.R

/**
 * Binding of multi_layout, the news details sheet: cover image (also the close target), author
 * avatar and name, time, title and the article's web view in its frame (flWebviewNews).
 */
class NewsDetailsBinding(
    private val root: ScrollView,
    val rootView: ConstraintLayout,
    val chipTwo: ImageView,
    val ivNewsListItemAuthorAvatar: ImageView,
    val detailsView: TextView,
    val badgeView: TextView,
    val actionView: TextView,
    val webView: WebView,
    val flWebviewNews: FrameLayout,
) : ViewBinding {
    override fun getRoot(): View = root

    /**
     * Gives the same object as getRoot, typed as ScrollView.
     */
    val scrollView: ScrollView
        get() = root

    val constraintLayout: ConstraintLayout
        get() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): NewsDetailsBinding {
            // id always holds the id being looked up, so the exception after the block can name
            // the one that was missing.
            var id = R.id.rootView
            // Any failed lookup leaves this block through return@run and falls through to the
            // throw; only a full set of views returns a binding.
            run {
                val rootView = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
                id = R.id.chipTwo
                val chipTwo = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
                id = R.id.ivNewsListItemAuthorAvatar
                val avatar = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
                id = R.id.detailsView
                val detailsView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.badgeView
                val badgeView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.actionView
                val actionView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.webView
                val webView = ViewBindings.findChildViewById<WebView>(view, id) ?: return@run
                id = R.id.flWebviewNews
                val flWebviewNews = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
                // The cast expects the passed view to be the layout's ScrollView root; any other
                // root type fails with a ClassCastException instead of the missing view error.
                return NewsDetailsBinding(
                    view as ScrollView, rootView, chipTwo, avatar, detailsView, badgeView, actionView, webView, flWebviewNews,
                )
            }
            // Reached only when a lookup returned null. For example, if webView is absent, id is
            // R.id.webView and its resource name appears in the message.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
