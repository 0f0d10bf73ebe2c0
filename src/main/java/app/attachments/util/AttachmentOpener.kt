package app.attachments.util

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.widget.ImageView
import com.branelor.app.R
import com.branelor.attachments.ui.models.AttachmentUI
import com.bumptech.glide.Glide
import mime.DocumentType

object AttachmentOpener {

    /** Images show their picture (the thumbnail when there is one); other files their type's icon. */
    fun loadIcon(view: ImageView, attachment: AttachmentUI) {
        when (attachment.fileType) {
            DocumentType.IMAGE -> Glide.with(view)
                .load(attachment.thumbnail.ifEmpty { attachment.url })
                .placeholder(R.drawable.ic_image_parcelable)
                .into(view)
            DocumentType.WORD -> view.setImageResource(R.drawable.ic_word_parcelable)
            DocumentType.EXCEL -> view.setImageResource(R.drawable.ic_excel_parcelable)
            DocumentType.POWERPOINT -> view.setImageResource(R.drawable.ic_ppt_parcelable)
            DocumentType.PDF -> view.setImageResource(R.drawable.ic_pdf_parcelable)
            DocumentType.AUDIO -> view.setImageResource(R.drawable.ic_audio_parcelable)
            DocumentType.VIDEO -> view.setImageResource(R.drawable.ic_video_parcelable)
            DocumentType.ARCHIVE -> view.setImageResource(R.drawable.ic_archive_parcelable)
            DocumentType.LINK -> view.setImageResource(R.drawable.ic_link_parcelable)
            else -> view.setImageResource(R.drawable.ic_document_parcelable)
        }
    }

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
