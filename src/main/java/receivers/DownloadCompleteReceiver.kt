/*
 * Dismisses the download dialog once the system reports that the download it queued has completed.
 */
package receivers

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.branelor.materials.documents.ui.DownloadFileDialog

/** Closes [dialog] when the download it queued has finished. */
class DownloadCompleteReceiver(val dialog: DownloadFileDialog) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val downloadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: -1L
        // Broadcasts for other downloads are ignored, and the isAdded check skips a dialog that is
        // no longer attached.
        if (downloadId == dialog.downloadId && dialog.isAdded) {
            dialog.dismissAllowingStateLoss()
        }
    }
}
