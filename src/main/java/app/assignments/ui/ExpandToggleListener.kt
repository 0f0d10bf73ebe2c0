package app.assignments.ui

import android.view.View

/**
 * Click on one of a classwork row's toggles ([mode]: 0 collapse button, 1 text, 2 attachment list,
 * 3 label); each one expands or collapses the row's text and attachments together.
 */
class ExpandToggleListener(
    @JvmField val holder: ExpandableViewHolder,
    @JvmField val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.refresh()
    }
}
