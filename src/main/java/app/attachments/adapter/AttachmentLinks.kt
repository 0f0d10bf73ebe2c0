package app.attachments.adapter

import android.webkit.URLUtil
import app.login.dialogs.AppUtils
import com.branelor.attachments.ui.models.AttachmentUI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mime.DocumentType
import models.AttachmentType

fun String.isValidUrl(): Boolean = URLUtil.isValidUrl(this)

fun String.isGoogleDriveUrl(): Boolean = AppUtils.isGoogleDriveUrl(this)

/** Links carry the "link" MIME type; everything else was uploaded as a file. */
val AttachmentUI.attachmentType: AttachmentType
    get() = if (fileType == DocumentType.LINK) AttachmentType.LINK else AttachmentType.FILE

/**
 * Fetches the linked page's title off the main thread and shows it as the row's file name. The
 * URL itself is shown when the page has no title or can't be read.
 */
suspend fun loadLinkTitle(holder: AttachmentViewHolder, attachment: AttachmentUI) {
    val title = AppUtils.extractPageTitle(attachment.url).orEmpty().ifEmpty { attachment.url }
    withContext(Dispatchers.Main) {
        holder.currentText = title
        holder.binding.tvFileName.text = title
        holder.binding.tvFileName.contentDescription = title
    }
}
