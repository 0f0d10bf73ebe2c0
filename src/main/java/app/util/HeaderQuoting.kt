@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import okhttp3.MultipartBody

/** Quotes a multipart header value the way OkHttp writes Content-Disposition names. */
object HeaderQuoting {
    fun appendQuoted(builder: StringBuilder, key: String) {
        with(MultipartBody.Companion) { builder.appendQuotedString(key) }
    }
}
