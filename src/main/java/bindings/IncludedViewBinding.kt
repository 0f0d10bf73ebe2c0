package bindings

import android.view.View

/** Binding of a layout included without own views the code reads; binding checks the view is there. */
class IncludedViewBinding(val root: View) {
    companion object {
        @JvmStatic
        fun bind(view: View): IncludedViewBinding = IncludedViewBinding(view)
    }
}
