package app.chat.models

/** A message's translated text and the language it was translated into. */
data class Translation(val text: String = "", val language: String = "")
