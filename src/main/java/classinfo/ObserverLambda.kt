package classinfo

import android.view.View
import com.branelor.rooms.classinfo.ui.ClassInfoFragment
import models.TeacherModel

/** The class info screen's state observers; [kind] picks which state the value is. */
class ObserverLambda(val fragment: ClassInfoFragment, val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        val binding = fragment.binding
        when (kind) {
            // The teachers list
            0 -> fragment.adapter?.submitList(value as List<TeacherModel>?)
            // The class name
            1 -> binding?.titleText?.text = value as String?
            // The progress indicator, shown while the info page loads
            2 -> binding?.progressView?.visibility = if (value == true) View.VISIBLE else View.GONE
            // The info page; the web view is hidden when there is none
            else -> {
                val html = value as String?
                binding?.webView?.visibility = if (html.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (!html.isNullOrEmpty()) {
                    binding?.webView?.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
                }
            }
        }
        return Unit
    }
}
