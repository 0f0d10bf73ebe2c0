/*
 * Binds fragment_forms. The layout is inflated, optionally added to the parent, and then five
 * required children are looked up by id in a fixed order. When all five are found the binding is
 * returned; the first missing one ends the lookup with an exception naming it.
 */
package formsbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.app.R
import com.google.android.material.button.MaterialButton

/** Binding of fragment_forms: the title, the container the fields go into, submit and the overlay. */
class FragmentFormsBinding(
    private val rootView: FrameLayout,
    val tvTitle: TextView,
    val formContent: LinearLayout,
    val btnSubmit: MaterialButton,
    val progressOverlay: View,
    val overlayContainer: FrameLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Makes inflate a static method for Java callers.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFormsBinding {
            // Inflates with attach false, so the returned view is the layout's own root, later
            // cast to FrameLayout, not the parent.
            val view = inflater.inflate(R.layout.fragment_forms, parent, false)
            // The view is added before the lookups; with a null parent nothing is attached.
            if (attachToParent) parent?.addView(view)
            // id always holds the child being looked up, so a failure reports exactly that one.
            var id = R.id.tvTitle
            // A missing child returns from run early and falls through to the throw below.
            run {
                val tvTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.formContent
                val formContent = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
                id = R.id.btnSubmit
                val btnSubmit = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
                id = R.id.progressOverlay
                val progressOverlay = ViewBindings.findChildViewById<View>(view, id) ?: return@run
                id = R.id.overlayContainer
                val overlayContainer = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
                // If the layout's root is not a FrameLayout, this cast throws ClassCastException.
                return FragmentFormsBinding(
                    view as FrameLayout, tvTitle, formContent, btnSubmit, progressOverlay, overlayContainer,
                )
            }
            // For example, if formContent is missing, id is R.id.formContent and the message gives
            // that resource's name.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
