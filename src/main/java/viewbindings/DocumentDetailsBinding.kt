package viewbindings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.branelor.app.R
import com.google.android.material.appbar.MaterialToolbar

/** Binding of the document details screen: a column under its toolbar (back arrow). */
class DocumentDetailsBinding(
    private val rootView: LinearLayout,
    val toolbar: MaterialToolbar,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DocumentDetailsBinding {
            val context = inflater.context
            val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            val toolbar = MaterialToolbar(context).apply { id = R.id.toolbar }
            root.addView(toolbar)
            if (attachToParent) parent?.addView(root)
            return DocumentDetailsBinding(root, toolbar)
        }
    }
}
