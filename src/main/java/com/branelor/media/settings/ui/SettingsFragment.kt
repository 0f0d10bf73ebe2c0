package com.branelor.media.settings.ui

import androidx.lifecycle.ViewModelProvider
import app.language.NotificationsSettingsViewModel

/**
 * The settings screen: the app's language, the school and its notification settings, under the
 * app's version name.
 */
class SettingsFragment : Hilt_SettingsFragment() {

    lateinit var versionName: String

    val viewModel: NotificationsSettingsViewModel by lazy {
        ViewModelProvider(this)[NotificationsSettingsViewModel::class.java]
    }

    // The language actions go to the same view model
    val settingsViewModel: NotificationsSettingsViewModel get() = viewModel
}
