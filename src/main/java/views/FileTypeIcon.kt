package views

import android.widget.ImageView
import com.branelor.app.R
import mime.DocumentType

/** Shows the icon of the file type that [extension] (e.g. "pdf") names; unknown types get the document icon. */
fun ImageView.setFileTypeIcon(extension: String?) {
    setImageResource(
        when (DocumentType.fromExtension(extension.orEmpty())) {
            DocumentType.WORD -> R.drawable.ic_word_parcelable
            DocumentType.EXCEL -> R.drawable.ic_excel_parcelable
            DocumentType.POWERPOINT -> R.drawable.ic_ppt_parcelable
            DocumentType.PDF -> R.drawable.ic_pdf_parcelable
            DocumentType.IMAGE -> R.drawable.ic_image_parcelable
            DocumentType.AUDIO -> R.drawable.ic_audio_parcelable
            DocumentType.VIDEO -> R.drawable.ic_video_parcelable
            DocumentType.LINK -> R.drawable.ic_link_parcelable
            else -> R.drawable.ic_document_parcelable
        }
    )
}
