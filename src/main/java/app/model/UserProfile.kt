package app.model

import java.util.Locale

/**
 * The signed-in user, decoded from the access token's claims. [role] is the rooms role
 * ("staff", "student" or "guardian").
 */
data class UserProfile(
    val accessToken: String,
    val sub: String,
    val id: String,
    val clientId: Int,
    val pendingTermsOfUse: Boolean,
    val locale: Locale,
    val role: String,
    val active: Boolean,
    val loginType: LoginType
) {
    fun isTermsAccepted(): Boolean = !pendingTermsOfUse

    // Signed in with a token on an active account
    val authenticated: Boolean get() = active && accessToken.isNotEmpty()

    fun isTeacher(): Boolean = role == "staff"

    fun isGuardian(): Boolean = role == "guardian"

    fun isStudent(): Boolean = role == "student"

    // A guardian acts for wards, as the sign-in's set-up names it
    fun isParent(): Boolean = isGuardian()

    // Something to do before the app opens: the terms of use to accept
    val hasPendingAction: Boolean get() = pendingTermsOfUse

    // Only guardians act on behalf of wards
    fun hasWards(): Boolean = isGuardian()

    // The notifications center (and class forms) are for guardians, across their wards' classes
    fun isNotificationsEnabled(): Boolean = isGuardian()
}
