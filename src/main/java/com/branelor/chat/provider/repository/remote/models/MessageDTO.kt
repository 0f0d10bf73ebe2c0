/*
 * Gson models for one chat message: MessageDTO nests its sender as a ParticipantDTO, an
 * AssociationDTO, attachments with thumbnails, flag details and a translation. Each field is
 * nullable with a null default, so a key absent from the JSON leaves null. @SerializedName pins
 * each JSON key, so renaming a property keeps the wire format, and @Keep stops code shrinking from
 * removing the classes. The attachments list may itself contain null entries.
 */
package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One chat message as the chat service sends it, over REST or in a socket payload. */
@Keep
data class MessageDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("deliveryId")
    val deliveryId: String? = null,
    @SerializedName("chatThreadId")
    val chatThreadId: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("createdBy")
    val createdBy: ParticipantDTO? = null,
    @SerializedName("association")
    val association: AssociationDTO? = null,
    @SerializedName("attachments")
    val attachments: List<MessageAttachmentDTO?>? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("isFlagged")
    val isFlagged: Boolean? = null,
    @SerializedName("flagDetails")
    val flagDetails: FlagDetailsDTO? = null,
    @SerializedName("messageType")
    val messageType: String? = null,
    @SerializedName("visibility")
    val visibility: String? = null,
    @SerializedName("translated")
    val translated: TranslatedDTO? = null
)

/** The resource a message is about; type names a ResourceType constant. */
@Keep
data class AssociationDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("type")
    val type: String? = null
)

/** A file attached to a message, with its thumbnails by name. */
@Keep
data class MessageAttachmentDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("altText")
    val altText: String? = null,
    @SerializedName("fileName")
    val fileName: String? = null,
    @SerializedName("mimeType")
    val mimeType: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("thumbnails")
    val thumbnails: List<ThumbnailDTO>? = null
)

/**
 * One thumbnail of an attachment, kept in MessageAttachmentDTO.thumbnails and told apart by name;
 * name and url can each be null, so readers must check both.
 */
@Keep
data class ThumbnailDTO(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("url")
    val url: String? = null
)
