package com.branelor.attachments.provider.domain.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to empty or zero, so an instance can be built with no arguments.
 */
@Keep
@Parcelize
data class Attachment(
    val id: String = "",
    val presignedUrl: String = "",
    val publicUrl: String = "",
    val fileName: String = "",
    val mimeType: String = "",
    val altText: String = "",
    val isFlagged: Boolean = false,
    val fileSize: Long = 0,
    val thumbnail: String = ""
) : Parcelable {
    // For feeds that give one url for the file: it serves as both the presigned and public url.
    constructor(
        id: String,
        url: String,
        fileName: String,
        mimeType: String,
        altText: String,
        isFlagged: Boolean,
        thumbnail: String = "",
    ) : this(id, url, url, fileName, mimeType, altText, isFlagged, 0, thumbnail)

    // A file already attached, by its remote (public) url and its local (presigned) url.
    constructor(
        id: String,
        remoteUrl: String,
        localUrl: String,
        fileName: String,
        mimeType: String,
        isFlagged: Boolean,
    ) : this(id, localUrl, remoteUrl, fileName, mimeType, "", isFlagged, 0, "")
}
