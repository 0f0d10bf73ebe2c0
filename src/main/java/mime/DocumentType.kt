/*
 * Maps MIME types and file extensions to a file kind. Lookups scan the entries in declaration
 * order and take the first match, with UNDEFINED as the fallback. Each entry compares the trimmed,
 * lowercased input with its own list, and IMAGE, AUDIO and VIDEO also accept any MIME type under
 * their prefix.
 */
package mime

/**
 * The kinds of file the app shows, each with the MIME types and extensions that map to it. The
 * order matters: callers branch on the ordinal.
 */
enum class DocumentType(val mimeTypes: List<MimeType>, private val mimePrefix: String? = null) {
    TEXT(listOf(MimeType("text/plain", "txt"), MimeType("text/html", "html"), MimeType("text/csv", "csv"), MimeType("application/rtf", "rtf"))),
    DOCUMENT(listOf(MimeType("application/vnd.oasis.opendocument.text", "odt"), MimeType("application/vnd.google-apps.document", "gdoc"))),
    WORD(listOf(MimeType("application/msword", "doc"), MimeType("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx"))),
    EXCEL(listOf(MimeType("application/vnd.ms-excel", "xls"), MimeType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx"))),
    POWERPOINT(listOf(MimeType("application/vnd.ms-powerpoint", "ppt"), MimeType("application/vnd.openxmlformats-officedocument.presentationml.presentation", "pptx"))),
    PDF(listOf(MimeType("application/pdf", "pdf"))),
    /**
     * image/jpeg is listed twice so that both "jpg" and "jpeg" resolve; the "image/" prefix also
     * catches unlisted types, e.g. "image/tiff" matches IMAGE.
     */
    IMAGE(listOf(MimeType("image/jpeg", "jpg"), MimeType("image/jpeg", "jpeg"), MimeType("image/png", "png"), MimeType("image/gif", "gif"), MimeType("image/webp", "webp"), MimeType("image/heic", "heic"), MimeType("image/bmp", "bmp")), "image/"),
    AUDIO(listOf(MimeType("audio/mpeg", "mp3"), MimeType("audio/mp4", "m4a"), MimeType("audio/aac", "aac"), MimeType("audio/ogg", "ogg"), MimeType("audio/wav", "wav")), "audio/"),
    VIDEO(listOf(MimeType("video/mp4", "mp4"), MimeType("video/quicktime", "mov"), MimeType("video/3gpp", "3gp"), MimeType("video/webm", "webm")), "video/"),
    ARCHIVE(listOf(MimeType("application/zip", "zip"), MimeType("application/x-rar-compressed", "rar"), MimeType("application/x-7z-compressed", "7z"))),
    LINK(listOf(MimeType("link", "link"))),
    FOLDER(listOf(MimeType("folder", "folder"), MimeType("application/vnd.google-apps.folder", "folder"))),
    /**
     * Both lookups in the companion skip UNDEFINED, so it is reached only as their fallback.
     */
    UNDEFINED(listOf(MimeType("application/octet-stream", "")));

    /**
     * Only the first listed pair, e.g. PDF gives application/pdf with "pdf" and IMAGE gives
     * image/jpeg with "jpg".
     */
    val defaultMimeTypes: List<MimeType>
        get() = mimeTypes.take(1)

    /**
     * True when [value], a MIME type or a bare extension, belongs to this type.
     */
    fun matches(value: String?): Boolean {
        // A null value gives false; trimming and lowercasing make " Image/PNG " match IMAGE
        // against the lowercase entries.
        val v = value?.trim()?.lowercase() ?: return false
        return mimeTypes.any { it.mime == v || it.extension == v } ||
            (mimePrefix != null && v.startsWith(mimePrefix))
    }

    /**
     * These ignore the entry they are called on and always check VIDEO or AUDIO, e.g.
     * PDF.isVideo("video/x-msvideo") is true through the prefix.
     */
    fun isVideo(mimeType: String?) = VIDEO.matches(mimeType)

    fun isAudio(mimeType: String?) = AUDIO.matches(mimeType)

    companion object {
        // Because matches also accepts bare extensions, fromMimeType("pdf") gives PDF; a null or
        // unknown value gives UNDEFINED.
        fun fromMimeType(mimeType: String?): DocumentType =
            entries.firstOrNull { it != UNDEFINED && it.matches(mimeType) } ?: UNDEFINED

        // Only lowercased, with no trimming, no dot stripping and no prefix check: "PDF" gives
        // PDF, but ".pdf" gives UNDEFINED.
        fun fromExtension(extension: String): DocumentType {
            val ext = extension.lowercase()
            return entries.firstOrNull { type -> type != UNDEFINED && type.mimeTypes.any { it.extension == ext } } ?: UNDEFINED
        }

        // E.g. "mp3" is supported, while "exe" falls back to UNDEFINED and is not.
        fun isSupported(extension: String) = fromExtension(extension) != UNDEFINED
    }
}
