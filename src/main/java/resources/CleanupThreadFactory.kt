package resources

import android.os.Process
import java.util.concurrent.ThreadFactory

/** Makes the background thread that clears released resources. */
class CleanupThreadFactory : ThreadFactory {
    override fun newThread(r: Runnable): Thread =
        Thread({
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
            r.run()
        }, "glide-active-resources")
}
