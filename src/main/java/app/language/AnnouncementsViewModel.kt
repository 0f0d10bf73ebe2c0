package app.language

import app.auth.repository.AuthRepository
import settingsmodels.PushSettingViewModel

/** Push notifications for announcements. */
class AnnouncementsViewModel(authRepository: AuthRepository) : PushSettingViewModel(authRepository, "announcements")
