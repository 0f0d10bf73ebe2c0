package mainscreen

/**
 * What the main shell shows: the sign-in prompt for logged-out users and the tab that switches
 * between the media and rooms apps.
 */
data class MainUiState(
    val showSignInWithMUPrimary: Boolean = false,
    val showAppTab: Boolean = false
)
