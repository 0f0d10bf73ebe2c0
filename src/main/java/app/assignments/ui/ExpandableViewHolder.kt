package app.assignments.ui

import android.view.View
import app.ui.binding.DetailScreenBinding
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ViewHolderBase

class ExpandableViewHolder(@JvmField val adapter: ClassworkAdapter, @JvmField val binding: DetailScreenBinding) :
    ViewHolderBase(binding.root) {

    init {
        binding.bCollapse.setOnClickListener(ExpandToggleListener(this, 0))
        binding.expandableText.setOnClickListener(ExpandToggleListener(this, 1))
        binding.attachmentList.setOnClickListener(ExpandToggleListener(this, 2))
        binding.toggleLabel.setOnClickListener(ExpandToggleListener(this, 3))
    }

    /**
     * Toggles the attachment list and the text together so both stay in the same expanded state.
     */
    fun refresh() {
        ExpandableAttachmentList.toggleExpanded(binding.attachmentList)
        val mText = binding.expandableText
        mText.toggle()
        // A collapsed view shows the expand label; an expanded one shows the other label.
        val showSelectList: String? = if (mText.expanded) {
            null
        } else {
            itemView.context.getString(2132017960)
        }
        val hideSelectList = itemView.context.getString(2132017961)
        val action = showSelectList ?: hideSelectList
        binding.toggleLabel.setText(action)
        val collapsed = !mText.expanded
        val list = binding.attachmentList
        // Hides the collapse button when expanded and the list cannot collapse or animate; a
        // collapsed view always shows it.
        binding.bCollapse.visibility =
            if (!collapsed && !list.collapsible || !collapsed && !list.animationEnabled) View.GONE else View.VISIBLE
    }
}
