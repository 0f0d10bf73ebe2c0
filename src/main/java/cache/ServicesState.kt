package cache

/** Notification preferences by service, then by channel. */
data class ServicesState(val services: Map<String, Map<String, Boolean>> = emptyMap())
