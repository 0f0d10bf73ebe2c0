package bindings

import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.branelor.core.ui.customviews.WaitListProgress
import com.google.android.material.textview.MaterialTextView

/** The views of the class info screen that the fragment keeps; [variant] names the layout. */
class ViewBindingHolder(
    val root: CoordinatorLayout,
    val buttonBack: AppCompatImageView,
    val clContent: LinearLayout,
    val listView: RecyclerView,
    val titleText: MaterialTextView,
    val progressView: WaitListProgress,
    val webView: WebView,
    val variant: Int
)
