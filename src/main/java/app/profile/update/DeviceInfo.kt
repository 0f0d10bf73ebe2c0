package app.profile.update

/** The push service a device token belongs to, as the server names it. */
enum class DeviceInfo(val notificationProvider: String) {
    FIREBASE("firebase"),
    ONE_SIGNAL("onesignal")
}
