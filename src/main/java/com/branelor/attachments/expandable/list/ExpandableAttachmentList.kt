package com.branelor.attachments.expandable.list

import app.attachments.adapter.AttachmentAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import callbacks.BottomSheetProvider
import com.branelor.attachments.ui.models.AttachmentUI as Attachment
import binding.ExpandableAttachmentListBinding as MultiServiceHelper
import listeners.ClickAdapter

class ExpandableAttachmentList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        MultiServiceHelper.inflate(LayoutInflater.from(context), this)

    val animationEnabled = false

    val adapter: AttachmentAdapter = AttachmentAdapter()

    private var attachments: List<Attachment> = emptyList()

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ExpandableAttachmentList
        ).apply {
            try {
                // Index 0 is the first attribute of the styleable; absent means true.
                adapter.downloadButtonEnabled =
                    getBoolean(0, true)
            } finally {
                // The typed array must be recycled even if reading fails, hence finally.
                recycle()
            }
        }

        binding.secondary.adapter = adapter
    }

    private var expanded = true
    var collapsible = true

    fun setAttachmentClick(click: BottomSheetProvider) {
        adapter.onAttachmentClick = ClickAdapter(3, click)
    }

    fun showAttachments(attachments: List<Attachment>) {

        val isNotEmpty = attachments.isNotEmpty()

        if (isNotEmpty) {
            expanded = true

            binding.apply {
                this@ExpandableAttachmentList.attachments = attachments
                // With 3 attachments the footer reads the count of hidden ones, 3 - 1 = 2; with 1
                // it is hidden.
                collapsible = attachments.size > 1
                tertiary.text =
                    context.getString(R.string.show_more_attachments, attachments.size - 1)
                tertiary.visibility = if (collapsible) View.VISIBLE else View.GONE
                // A collapsible list shows only its first attachment
                val listToDisplay =
                    if (collapsible) this@ExpandableAttachmentList.attachments.subList(
                        DEFAULT_INDEX,
                        1
                    ) else this@ExpandableAttachmentList.attachments
                adapter.differ.submitList(listToDisplay)
                secondary.visibility = View.VISIBLE
            }
        } else {
            // The previous list stays in the adapter; the views are hidden.
            this.attachments = attachments
            binding.tertiary.visibility = View.GONE
            binding.secondary.visibility = View.GONE
        }
    }

    /** Same as showAttachments, for callers that hand over a whole list. */
    fun setItems(items: List<Attachment>) = showAttachments(items)

    fun toggleExpanded() {
        // Runs only on lists of two or more; for a single attachment or none the footer stays
        // hidden and nothing is re-submitted.
        if (!collapsible || attachments.isEmpty()) {
            binding.tertiary.visibility = View.GONE
            return
        }

        // The flag starts true, so the first call flips it to false and shows every attachment.
        expanded = !expanded

        binding.apply {
            tertiary.visibility = if (expanded) View.VISIBLE else View.GONE

            val listToDisplay =
                if (!expanded || !collapsible || attachments.isEmpty()) attachments else attachments.subList(
                    DEFAULT_INDEX,
                    1
                )
            adapter.differ.submitList(listToDisplay)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun toggleExpanded(list: ExpandableAttachmentList) = list.toggleExpanded()
    }
}
