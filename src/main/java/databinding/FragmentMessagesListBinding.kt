/*
 * Inflates R.layout.fragment_messages_list and keeps its list and button, checking that both exist
 * before building the binding. The lookup happens inside inflate and there is no bind, so this
 * binding only wraps views it inflated itself.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.app.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** Binding of fragment_messages_list: the thread list and the new-message button. */
class FragmentMessagesListBinding(
    private val rootView: View,
    val recyclerView: RecyclerView,
    val button: FloatingActionButton,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMessagesListBinding {
            val view = inflater.inflate(R.layout.fragment_messages_list, parent, false)
            // When attachToParent is true, the view is added before the checks run, so it stays in
            // parent even if a check throws.
            if (attachToParent) parent?.addView(view)
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            val button = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.button)
            // Both lookups finish before this check, and its message does not say which view is
            // null.
            if (recyclerView == null || button == null) {
                throw NullPointerException("Missing required view in fragment_messages_list")
            }
            return FragmentMessagesListBinding(view, recyclerView, button)
        }
    }
}
