package app.assignments.ui

import app.auth.AuthRepository
import app.flow.NavigationViewModel
import app.model.UserProfile
import headers.HeaderItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The classwork list's view model: the signed-in user (staff see the scoring label) and the
 * assignment whose score button was tapped last.
 */
class CacheStore(val userRepository: AuthRepository) : NavigationViewModel() {

    val selectedAssignment = MutableStateFlow<HeaderItem?>(null)

    fun selectAssignment(assignment: HeaderItem) {
        selectedAssignment.value = assignment
    }
}

/** The signed-in user's profile; null while signed out. */
val AuthRepository.currentUser: StateFlow<UserProfile?> get() = cache.userProfile

/** Staff is the rooms role of teachers. */
fun UserProfile.isStaff(): Boolean = isTeacher()
