package app.calendar.ui

import android.view.View
import android.widget.TextView
import com.branelor.core.ui.customviews.ExpandableTextView
import rc.AttachmentViewHolder
import rc.StreamItemViewHolder

/**
 * Told the line count of a stream row's description once it is laid out: the show more toggle is
 * shown only when the text is longer than the collapsed lines, or while it is expanded. kind 7 is
 * an assignment row, kind 6 an announcement row.
 */
class ExpandToggleCallback(
    val kind: Int,
    val holder: Any,
) : (Int) -> Any? {

    override fun invoke(lineCount: Int): Any? {
        val description: ExpandableTextView
        val toggle: TextView
        if (kind == 7) {
            val binding = (holder as AttachmentViewHolder).binding
            description = binding.tvDescription
            toggle = binding.tvShowMore
        } else {
            val binding = (holder as StreamItemViewHolder).binding
            description = binding.tvDescription
            toggle = binding.tvShowMore
        }
        toggle.visibility =
            if (description.isExpanded || lineCount > description.collapsedMaxLines) View.VISIBLE else View.GONE
        return Unit
    }
}
