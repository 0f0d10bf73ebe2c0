package app.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Layout inflation for list items. */
object ListHashCombiner {
    /** Inflates layoutId with the inflater of parent's context, optionally attached to root. */
    @JvmStatic
    fun inflate(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)
}
