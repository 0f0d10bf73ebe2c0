package rooms

/** Where the rooms API is and which client the app is to it. */
data class ApiCredentials(val baseUrl: String, val clientId: String)
