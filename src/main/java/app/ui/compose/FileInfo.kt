package app.ui.compose

/** A downloadable file a settings entry points at. */
data class FileInfo(@JvmField val uri: String)
