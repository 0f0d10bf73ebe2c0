/*
 * Wraps the download dialog's layout so callers reach the file-type icon, the file-name text and
 * the button as fields. The companion inflate builds the tree and looks up all three children;
 * getRoot returns the inflated top view.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.app.R

/** Binding of dialog_download_file: the file's type icon and name, and the close button. */
class DialogDownloadFileBinding(
    private val rootView: View,
    val ivDocumentsDownloadDialogFileType: ImageView,
    val tvFileName: TextView,
    val btnDownload: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): DialogDownloadFileBinding {
            // Inflated with no parent, so the root's layout_ attributes take effect only once the
            // view is placed in a container.
            val view = inflater.inflate(R.layout.dialog_download_file, null, false)
            val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.ivDocumentsDownloadDialogFileType)
            val name = ViewBindings.findChildViewById<TextView>(view, R.id.tvFileName)
            val button = ViewBindings.findChildViewById<View>(view, R.id.btnDownload)
            // Any one of the three lookups failing stops the build, so a binding never holds a
            // missing view.
            if (icon == null || name == null || button == null) {
                throw NullPointerException("Missing required view in dialog_download_file")
            }
            return DialogDownloadFileBinding(view, icon, name, button)
        }
    }
}
