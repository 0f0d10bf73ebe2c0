package app.attachments.util

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.widget.ImageView
import com.branelor.attachments.ui.models.AttachmentUI

object AttachmentOpener {

    /** Images show their picture (the thumbnail when there is one); other files their type's icon. */
    fun loadIcon(view: ImageView, attachment: AttachmentUI) = icons.AttachmentOpener.bindIcon(view, attachment)

    /** Downloads the attachment into the public Downloads folder through the system DownloadManager. */
    fun open(attachment: AttachmentUI, context: Context) {
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        manager.enqueue(
            DownloadManager.Request(Uri.parse(attachment.url.replace(" ", "%20"))).apply {
                setTitle(attachment.fileName)
                setMimeType(attachment.mimeType.ifEmpty { null })
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, attachment.fileName)
            }
        )
    }
}
