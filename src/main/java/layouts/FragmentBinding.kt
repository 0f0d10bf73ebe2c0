/*
 * Inflates the document preview layout and fills the binding by calling findViewById on the root
 * for the toolbar, web view, player and progress bar.
 */
package layouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import com.branelor.app.R
import com.google.android.material.appbar.MaterialToolbar

/** Binding of the document preview: toolbar, a web view for documents, a player for media and a progress bar. */
class FragmentBinding(
    private val rootView: ConstraintLayout,
    val toolbar: MaterialToolbar,
    val webView: WebView,
    val playerView: PlayerView,
    val progressBar: ProgressBar,
) : ViewBinding {
    /**
     * The return type is narrowed, so callers get the ConstraintLayout without a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBinding {
            // Inflating without attaching makes inflate return the layout's own root, which the
            // cast to ConstraintLayout below needs.
            val root = inflater.inflate(R.layout.fragment_document_preview, parent, false)
            if (attachToParent) parent?.addView(root)
            // findViewById results go straight into non-null Kotlin parameters. An absent id
            // therefore throws a NullPointerException from the constructor's parameter check.
            return FragmentBinding(
                root as ConstraintLayout,
                root.findViewById(R.id.document_preview_toolbar),
                root.findViewById(R.id.document_preview_web_view),
                root.findViewById(R.id.document_preview_player_view),
                root.findViewById(R.id.document_preview_progress),
            )
        }
    }
}
