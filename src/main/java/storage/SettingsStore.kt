package storage

import android.content.SharedPreferences

/** The app's settings, kept in the shared preferences the singleton graph provides. */
class SettingsStore(val preferences: SharedPreferences)
