@file:JvmName("BooleanExtensions")

package app.serialization

// Null-safe defaults for values read from the server, where a missing field comes back as null

fun Boolean?.orFalse(): Boolean = this ?: false

fun Boolean?.orTrue(): Boolean = this ?: true

fun Boolean?.orDefault(): Boolean = this ?: false

fun Boolean?.isTrue(): Boolean = this == true

fun Boolean?.toFlag(): Boolean = this ?: false

@JvmName("isTrueValue")
fun isTrue(value: Boolean?): Boolean = value == true

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

// For callers that name the helpers by their file
object BooleanExtKt {
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value ?: false

    // Hands the file at uri to the system download manager, titled and announced when done.
    @JvmStatic
    fun downloadFile(context: android.content.Context, uri: String, title: String) {
        val manager = context.getSystemService(android.content.Context.DOWNLOAD_SERVICE) as android.app.DownloadManager
        manager.enqueue(
            android.app.DownloadManager.Request(android.net.Uri.parse(uri))
                .setTitle(title)
                .setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        )
    }
}

fun Boolean?.asBoolean(): Boolean = this == true
