package com.branelor.chat.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import app.chat.models.MessageType
import com.branelor.attachments.ui.models.AttachmentUI
import kotlinx.parcelize.Parcelize

/**
 * A chat message as shown in a thread. status: 0 sent, 1 sending, 2 failed.
 */
@Keep
@Parcelize
data class MessageUI(
    val id: String = "",
    val chatThreadId: String = "",
    val content: String = "",
    val contentTranslation: String = "",
    val translationLanguage: String = "",
    val createdAt: String = "",
    val createdBy: RecipientUI = RecipientUI(),
    val messageAttachments: List<AttachmentUI> = emptyList(),
    val status: Int = 0,
    val isFlagged: Boolean = false,
    val flagDetails: FlagDetailsUI = FlagDetailsUI(),
    val deliveryId: String = "",
    val messageType: MessageType = MessageType.MESSAGE_TYPE_DEFAULT,
    val markAsRead: Boolean = false,
    val associationUI: AssociationUI? = null,
    val info: String? = null,
    val type: com.branelor.chat.ui.MessageType = com.branelor.chat.ui.MessageType.MESSAGE,
    // The thread's name when the message stands for its thread in the chat list
    val threadTitle: String = "",
    // The thread translates its messages
    val translateMessages: Boolean = false,
) : Parcelable {

    /**
     * MessageUiMapper's names: the association (associationUI), the attachments (messageAttachments),
     * the translation (coreContent: contentTranslation) and its language (originalLanguageName:
     * translationLanguage).
     */
    constructor(
        deliveryId: String, id: String, content: String, coreContent: String, chatThreadId: String, status: Int,
        createdAt: String, createdBy: RecipientUI, association: AssociationUI?, attachment: List<AttachmentUI>,
        isFlagged: Boolean, translateMessages: Boolean, flagDetails: FlagDetailsUI, messageType: MessageType,
        markAsRead: Boolean, info: String?, originalLanguageName: String,
    ) : this(
        id = id, chatThreadId = chatThreadId, content = content, contentTranslation = coreContent,
        translationLanguage = originalLanguageName, createdAt = createdAt, createdBy = createdBy,
        messageAttachments = attachment, status = status, isFlagged = isFlagged, flagDetails = flagDetails,
        deliveryId = deliveryId, messageType = messageType, markAsRead = markAsRead, associationUI = association,
        info = info, translateMessages = translateMessages,
    )

    val isTranslated: Boolean
        get() = contentTranslation.isNotEmpty()

    /** The translation when there is one, else the original text. */
    val body: String
        get() = if (isTranslated) contentTranslation else content

    /** A message hidden by a flag is shown only as a flag-state row. */
    val isVisible: Boolean
        get() = info != "VISIBILITY_HIDDEN"
}
