package viewbindings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.branelor.app.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * Binding of the document details screen: a column under its toolbar (back arrow) with the document's name, type and
 * size, its owner, created and updated dates, groups and item count, a progress bar while they load and the error text.
 */
class DocumentDetailsBinding(
    private val rootView: LinearLayout,
    val toolbar: MaterialToolbar,
    val name: TextView,
    val type: TextView,
    val size: TextView,
    val owner: TextView,
    val created: TextView,
    val updated: TextView,
    val groups: TextView,
    val items: TextView,
    val progress: ProgressBar,
    val error: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DocumentDetailsBinding {
            val context = inflater.context
            val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            val toolbar = MaterialToolbar(context).apply { id = R.id.toolbar }
            root.addView(toolbar)
            val progress = ProgressBar(context).also(root::addView)
            val texts = List(9) { TextView(context).apply { setPadding(48, 16, 48, 16) }.also(root::addView) }
            if (attachToParent) parent?.addView(root)
            return DocumentDetailsBinding(root, toolbar, texts[0], texts[1], texts[2], texts[3], texts[4], texts[5], texts[6], texts[7], progress, texts[8])
        }
    }
}
