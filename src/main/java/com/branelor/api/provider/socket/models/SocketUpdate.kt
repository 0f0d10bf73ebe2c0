package com.branelor.api.provider.socket.models

import androidx.annotation.Keep
import okio.ByteString

/**
 * All fields are optional, so one update may carry a message, raw bytes, an error, or nothing.
 */
@Keep
data class SocketUpdate(
    val message: Message? = null,
    val byteString: ByteString? = null,
    val exception: Throwable? = null,
)
