package app.chat.messages

import android.view.View
import androidx.viewbinding.ViewBindings
import app.bindings.ViewFinder

/** The descendant of [rootView] with this id as a [T], or null when the layout lacks it. */
fun <T : View> ViewFinder.findChildViewById(id: Int, rootView: View): T? =
    ViewBindings.findChildViewById(rootView, id)
