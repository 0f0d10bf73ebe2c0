package app.bindings

import android.view.View
import androidx.viewbinding.ViewBindings

/** View lookups for hand-written view bindings. */
object ViewFinder {
    /** The descendant of rootView with this id, or null when the layout lacks it. */
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
