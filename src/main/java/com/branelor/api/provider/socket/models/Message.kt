package com.branelor.api.provider.socket.models

import androidx.annotation.Keep
import messaging.MessageType

/**
 * Kept so shrinking leaves the class and field names intact for reflective or serialized access.
 */
@Keep
data class Message(
    val type: MessageType,
    val identifier: String?,
    val body: String?
) {
    companion object
}
