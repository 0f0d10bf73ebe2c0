package chatviews

/** The audio playback used by the record-audio dialog is the same one the message list uses. */
typealias PlaybackAdapter = app.ui.binding.PlaybackHandler
