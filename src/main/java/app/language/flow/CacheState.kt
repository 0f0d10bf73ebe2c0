package app.language.flow

import android.app.DownloadManager
import androidx.compose.ui.input.pointer.util.VelocityTracker1D

/**
 * Shared by several single-purpose helpers; [kind] 1 is the documents' download file manager,
 * which remembers the system download it started so the completion broadcast can be matched.
 */
class CacheState(val kind: Int) {
    var downloadId: Long = -1L
    lateinit var downloadManager: DownloadManager

    // As a pointer velocity tracker (PolyFit.advance): one sample buffer per axis and the time of
    // the last move event
    val xChannel by lazy { VelocityTracker1D(false) }
    val yChannel by lazy { VelocityTracker1D(false) }
    var lastTimestamp: Long = 0L
}
