package core

import storage.AppPreferencesStore

/** Copies the user's settings from the server into [preferences]. */
class SettingsUpdater(val preferences: AppPreferencesStore)
