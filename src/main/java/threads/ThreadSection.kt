package threads

import android.os.Looper

/** The main thread, whose per-thread value is kept outside the shared map. */
object ThreadSection {
    val mainThreadId: Long
        get() = Looper.getMainLooper().thread.id
}
