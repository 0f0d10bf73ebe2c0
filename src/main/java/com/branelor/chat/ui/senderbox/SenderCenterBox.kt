package com.branelor.chat.ui.senderbox

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.attachments.ui.AttachmentActionListener
import app.attachments.ui.AttachmentActionListener2
import app.attachments.ui.AttachmentListAdapter
import app.attachments.ui.AttachmentSpacingDecoration
import app.attachments.ui.ImageAttachmentAdapter
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.R
import com.branelor.core.ui.customviews.CustomTextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.branelor.handlers.GalleryBinding

class SenderCenterBox @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAGS
) : ConstraintLayout(context, attributeSet, defStyleAttr), AttachmentActionListener {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Stays null until setListener is called, so any click or attachment callback before that is
     * silently dropped.
     */
    private var listener : AttachmentActionListener2? = null
    /** The listener set by setListener, or null before that. */
    val senderBoxListener: AttachmentActionListener2? get() = listener
    private val imagesAdapter = ImageAttachmentAdapter(this)
    private val documentsAdapter = AttachmentListAdapter(this)

    private val imagesList: RecyclerView

    private val documentsList: RecyclerView

    private val attachmentInputController: GalleryBinding

    val inputField: CustomTextInputEditText

    init {
        val view = View.inflate(context, R.layout.sender_center, this)
        val inputLayout = view.findViewById<TextInputLayout>(R.id.inputLayout)
        imagesList = view.findViewById(R.id.imagesList)
        documentsList = view.findViewById(R.id.documentsList)
        inputField = view.findViewById(R.id.input_field)
        val attachButton: ImageButton = view.findViewById(R.id.attachButton)

        imagesList.apply {
            addItemDecoration(AttachmentSpacingDecoration())
            adapter = imagesAdapter
        }
        documentsList.apply {
            adapter = documentsAdapter
        }

        attachButton.setOnClickListener {
            listener?.onAttachmentClicked()
        }

        // Whenever the controller calls back, this box is redrawn and re-measured.
        attachmentInputController = GalleryBinding(
            inputLayout,
            documentsList,
            imagesList,
        ) {
            invalidate()
            requestLayout()
        }

    }

    // Callbacks
    override fun onAttachmentSelected(attachment: AttachmentUI) {
        // A tap on an attachment asks the listener to download it, and a long press below asks it
        // to delete it.
        listener?.onAttachmentDownload(attachment)
    }

    override fun onAttachmentPreview(attachment: AttachmentUI) {
        listener?.onAttachmentPreview(attachment)
    }

    override fun onAttachmentLongPressed(attachment: AttachmentUI) {
        listener?.onAttachmentDelete(attachment)
    }

    // Public interface
    fun setDocuments(documents: List<AttachmentUI>) {
        documentsAdapter.submitList(documents)
        // The list is hidden with GONE when empty so it takes no space; visibility follows the
        // list passed in, not the adapter.
        documentsList.visibility = if(documents.isNotEmpty()) View.VISIBLE else View.GONE
        documentsList.smoothScrollToPosition(documentsAdapter.itemCount)
        // Runs after the visibility change so the controller sees the lists' new state.
        attachmentInputController.updateLayout()
    }

    fun setImages(images: List<AttachmentUI>) {
        imagesAdapter.submitList(images)
        imagesList.visibility = if(images.isNotEmpty()) View.VISIBLE else View.GONE
        imagesList.smoothScrollToPosition(imagesAdapter.itemCount)
        attachmentInputController.updateLayout()
    }

    fun setListener(l: AttachmentActionListener2) {
        this.listener = l
    }
}
