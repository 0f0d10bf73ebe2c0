package app.language.flow

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.compose.ui.input.pointer.util.VelocityTracker1D
import app.download.DownloadCompleteReceiver
import app.flow.AppDatabase
import com.branelor.materials.documents.ui.models.DocumentOptions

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

    private var downloadReceiver: DownloadCompleteReceiver? = null
    private var receiverContext: Context? = null

    /**
     * Queues the document's file with the system download manager into the public Downloads folder
     * and listens for its completion broadcast until [unRegisterDownloadReceiver].
     */
    @Suppress("UNUSED_PARAMETER")
    fun enqueueDownload(context: Context, document: DocumentOptions, documentHelper: AppDatabase) {
        downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        unRegisterDownloadReceiver(receiverContext ?: context)
        val receiver = DownloadCompleteReceiver(this) { status ->
            if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                receiverContext?.let { unRegisterDownloadReceiver(it) }
            }
        }
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
        downloadReceiver = receiver
        receiverContext = context
        val fileName = listOf(document.fileName, document.fileExtension).filter { it.isNotEmpty() }.joinToString(".")
        val url = document.downloadUrl.ifEmpty { document.url }.replace(" ", "%20")
        downloadId = downloadManager.enqueue(
            DownloadManager.Request(Uri.parse(url)).apply {
                setTitle(fileName)
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            }
        )
    }

    /** Stops listening for the download's completion; does nothing when no receiver is registered. */
    fun unRegisterDownloadReceiver(context: Context) {
        val receiver = downloadReceiver ?: return
        downloadReceiver = null
        receiverContext = null
        runCatching { context.unregisterReceiver(receiver) }
    }
}
