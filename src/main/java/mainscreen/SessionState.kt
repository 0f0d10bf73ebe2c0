package mainscreen

import java.util.concurrent.atomic.AtomicBoolean

/** Whether a user is signed in on this device. */
data class SessionState(val isLoggedIn: AtomicBoolean = AtomicBoolean(false))
