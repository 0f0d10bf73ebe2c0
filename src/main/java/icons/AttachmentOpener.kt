package icons

import android.widget.ImageView
import com.branelor.app.R
import com.branelor.attachments.ui.models.AttachmentUI
import com.bumptech.glide.Glide
import mime.DocumentType

/** Shows an attachment's file-type icon; an image shows its thumbnail (or the file itself) instead. */
object AttachmentOpener {
    @JvmStatic
    fun bindIcon(view: ImageView, attachment: AttachmentUI) {
        // A recycled view's pending image load is cleared, so it cannot overwrite the new icon.
        Glide.with(view.context).clear(view)
        when (attachment.fileType) {
            DocumentType.IMAGE -> Glide.with(view.context)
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
}
