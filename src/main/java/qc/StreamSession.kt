package qc

import androidx.lifecycle.MutableLiveData
import app.auth.AuthRepository
import app.classes.selection.ClassSelectionViewModel
import app.model.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Who uses the stream screen and where: the signed-in user's profile (teachers get other row
 * labels) and the state of the selected class (badges of other classes are ignored).
 */
class StreamSession(
    authRepository: AuthRepository,
    classesRepository: ClassSelectionViewModel,
    scope: CoroutineScope
) {

    // Kept current while the view model lives, so rows can read it without observing.
    val profile = MutableLiveData<UserProfile?>(authRepository.cache.userProfile.value)

    val state = classesRepository.selectedClass

    init {
        scope.launch {
            authRepository.cache.userProfile.collect { profile.value = it }
        }
    }
}
