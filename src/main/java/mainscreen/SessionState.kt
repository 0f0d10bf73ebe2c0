package mainscreen

import java.util.concurrent.atomic.AtomicBoolean

/** Whether a user is signed in on this device. */
data class SessionState(val isLoggedIn: AtomicBoolean = AtomicBoolean(false)) {
    /** The session flag as the shell's section collector reads it. */
    val content: SessionState get() = this

    /** Whether a user is signed in. */
    fun resolve(): Boolean? = isLoggedIn.get()
}
