package app.identity

/**
 * Identity of a user: user id, device id and user properties.
 */
public data class Identity constructor(
    /**
     * userId is the application's unique identifier for the User.
     */
    val userId: String? = null,
    /**
     * deviceId is the application's unique identifier for the device.
     */
    val deviceId: String? = null,
    /**
     * userProperties are user traits to describe the User.
     */
    val userProperties: Map<String, Any?> = emptyMap(),
)
