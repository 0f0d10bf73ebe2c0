package app.home

import home.MainViewModel
import app.serialization.orFalse
import navigation.MainTab

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun notificationsCenterCoroutine(mainViewModel: MainViewModel){
    val authenticatedProfile = dataOrNull(mainViewModel.getAuthUserUseCase.getCurrentUser())
    // A null profile counts as not allowed. In that case the second signal is emitted in a
    // separate coroutine.
    if (authenticatedProfile?.canOpenNotificationsCenter().orFalse()) {
        mainViewModel.classesRepository.setCurrentTab(MainTab.NOTIFICATIONS_CENTER)
    } else {
        mainViewModel.viewModelScope
            .launch {
                triggerSecondSignalCoroutine(mainViewModel)
            }

    }
}
