package app.chat.messages

import com.branelor.attachments.provider.domain.models.Attachment
import com.branelor.attachments.ui.models.AttachmentUI
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

internal suspend fun ChatViewModel.downloadAttachment(
    fileName: String, inputStream: InputStream?, directory: String
) {
    // Registers the attachment under "chat_threads" first, because the upload needs the presigned
    // URL it returns.
    val attachmentResource = attachmentSync.saveAttachment(
        "chat_threads", Attachment(
            fileName = fileName,
            mimeType = resolveMimeType(fileName)
        )
    )
    if (attachmentResource.isSuccess()) {
        // With a null stream nothing is written, and the upload expects a file already at that
        // path.
        inputStream?.let { inputStreamResult ->
            val file = File(directory, File(fileName).name)
            // The use blocks close both streams even if the copy throws.
            inputStreamResult.use { input ->
                val outputStream = FileOutputStream(file)
                outputStream.use { output ->
                    input.copyTo(output)
                }
            }
        }
        val fileAlreadyOnDevice = File(directory, File(fileName).name)
        // Throws if the saved resource is not an Attachment.
        val attachment = attachmentResource.data.value as Attachment
        with(attachmentUploader.uploadFile(
            attachment.presignedUrl, fileAlreadyOnDevice, resolveMimeType(fileName)
        )) {
            if (isSuccess()) {
                with(attachmentResource.data.value as Attachment) {
                    // The attachment is only added to the message after the upload succeeds, so
                    // failed uploads leave no entry behind.
                    addAttachment(
                        AttachmentUI(
                            id = id,
                            fileName = this.fileName,
                            url = publicUrl,
                            mimeType = mimeType,
                            isFlagged = isFlagged,
                            thumbnail = thumbnail,
                            altText = altText
                        )
                    )
                    // Clears the message input once the attachment is added.
                    updateMessageText("")
                }
            }
        }
    }
}
