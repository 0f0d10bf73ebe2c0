package app.forms.details

import app.chat.messages.UiActionHandler
import forms.rooms.DetailsCallback
import com.branelor.attachments.provider.domain.models.Attachment
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.media.formsv2.details.FormV2DetailsFragment
import app.mapping2.AttachmentPicker

class AttachmentsNavigationCollector(
    private val fragment: FormV2DetailsFragment,
    ) {
    suspend fun emit(value: AttachmentsKey) {
        val childFragmentManager = fragment.parentFragmentManager
        val viewModel = fragment.viewModel
        // If no items exist for the key, the picker still opens with an empty list.
        val attachments = ArrayList<Attachment>()
        // Each AttachmentUI becomes an Attachment with its url passed in both url slots.
        viewModel.attachments.items[value.key]?.let { uiModels ->
            attachments.addAll(uiModels.map { ui: AttachmentUI ->
                Attachment(
                    ui.id,
                    ui.url,
                    ui.url,
                    ui.fileName,
                    ui.mimeType,
                    isFlagged = ui.isFlagged,
                    fileSize = com.bumptech.glide.c_2.A(ui.fileSize.toLongOrNull())
                )
            })
        }
        // Both callbacks carry the same key, so a picked attachment or source maps back to its
        // question.
        AttachmentPicker.show(
            caller = childFragmentManager,
            attachments = ArrayList(attachments),
            contextMarker = "forms_attachments",
            onAttachment = UiActionHandler(22, fragment, value),
            onSource = DetailsCallback(4, fragment, value),
            dateFormatSkeletonResId = fragment.viewModel.dateFormatSkeletonResId,
        )
    }
}
