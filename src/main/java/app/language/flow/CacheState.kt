package app.language.flow

import android.app.DownloadManager

/**
 * Shared by several single-purpose helpers; [kind] 1 is the documents' download file manager,
 * which remembers the system download it started so the completion broadcast can be matched.
 */
class CacheState(val kind: Int) {
    var downloadId: Long = -1L
    lateinit var downloadManager: DownloadManager
}
