package app.auth

import app.school.SchoolListSource
import kotlinx.coroutines.CoroutineScope
import storage.SettingsStore
import support.ApiService

/** The signed-in state, settings and school the authorized requests are built from. */
class AuthInterceptor(
    val authRepository: AuthRepository,
    val settingsStore: SettingsStore,
    val apiService: ApiService,
    val schoolListSource: SchoolListSource,
    val applicationScope: CoroutineScope
)
