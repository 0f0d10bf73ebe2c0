/*
 * Each property reads and writes its own SharedPreferences key with a fixed default: false for
 * profile pictures, null for the tab, true for alerts and badges. Setters use apply(), so a later
 * getter sees the new value at once while the disk write finishes in the background.
 */
package storage

import android.content.SharedPreferences

/** The user's settings from the server, kept in the shared preferences. */
class AppPreferencesStore(private val preferences: SharedPreferences) {
    var canManageProfilePictures: Boolean
        get() = preferences.getBoolean("can_manage_profile_pictures", false)
        set(value) = preferences.edit().putBoolean("can_manage_profile_pictures", value).apply()

    var defaultTab: String?
        get() = preferences.getString("default_tab", null)
        set(value) = preferences.edit().putString("default_tab", value).apply()

    var showAlerts: Boolean
        get() = preferences.getBoolean("show_alerts", true)
        set(value) = preferences.edit().putBoolean("show_alerts", value).apply()

    var showBadges: Boolean
        get() = preferences.getBoolean("show_badges", true)
        set(value) = preferences.edit().putBoolean("show_badges", value).apply()
}
