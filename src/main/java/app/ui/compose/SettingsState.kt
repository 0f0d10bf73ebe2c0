package app.ui.compose

/** A file to preview: its address, MIME type and the title shown above it. */
data class SettingsState(
    val url: String,
    val mimeType: String?,
    val title: String,
)
