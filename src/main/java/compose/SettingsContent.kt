package compose

/**
 * What the preview web view loads: [url] (the file itself, or wrapped in the document viewer when
 * [usesViewer]) and the file's own [fileUrl].
 */
data class SettingsContent(
    val url: String,
    val fileUrl: String,
    val usesViewer: Boolean,
)
