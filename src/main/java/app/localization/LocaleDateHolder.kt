package app.localization

/** A locale the app offers, by code and display name. */
data class LocaleDateHolder(val code: String, val name: String)
