package com.branelor.attachments.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import mime.DocumentType

/**
 * An attachment as shown on screen. fileSize is display text; fileType follows the MIME type.
 */
@Keep
@Parcelize
data class AttachmentUI(
    val id: String = "",
    val url: String = "",
    val fileName: String = "",
    val mimeType: String = "",
    val createdAt: String = "",
    val isFlagged: Boolean = false,
    val thumbnail: String = "",
    val fileSize: String = "",
    val altText: String = "",
) : Parcelable {

    @IgnoredOnParcel
    val fileType: DocumentType = DocumentType.fromMimeType(mimeType)
}
