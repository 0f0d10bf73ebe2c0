package app.ui.compose

/** A titled entry handed to the compose screens; [payload] is what the entry shows or opens. */
data class SettingsItem(
    @JvmField val title: String,
    @JvmField val payload: Any?,
)
