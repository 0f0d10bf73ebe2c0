package settingsmodel

/** A kind of notification the user can turn on or off, by its id and shown name. */
data class NotificationPreference(val id: String, val name: String)
