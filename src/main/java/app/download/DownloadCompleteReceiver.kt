package app.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.language.flow.CacheState
import com.google.android.gms.common.api.internal.zabw

/**
 * Reacts either to a Play services package broadcast (kind 0) or to a finished download (kind 1),
 * selected by [downloadStatusProvider].
 */
class DownloadCompleteReceiver private constructor(
    val downloadStatusProvider: Int,
    val action: Any,
    var classNameProvider: Any?
) : BroadcastReceiver() {

    /**
     * Kind 0 keeps no context in classNameProvider, so unregister() only clears the field.
     */
    constructor(gmsCheckHandler: zabw) : this(0, gmsCheckHandler, null)
    /**
     * Kind 1 stores the CacheState in classNameProvider; onReceive casts it back and needs it to
     * be non-null.
     */
    constructor(cacheState: CacheState, onStatus: (Int) -> Unit) : this(
        1,
        onStatus,
        cacheState
    )

    /**
     * Synchronized so two calls cannot both unregister the same receiver; the field is cleared
     * after the first call.
     */
    @Synchronized
    fun unregister() {
        val context = classNameProvider as Context?
        context?.unregisterReceiver(this)
        classNameProvider = null
    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (this.downloadStatusProvider != 0) {
            // A missing extra or null intent gives -1, which matches no real download id.
            val downloadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: -1L
            val cacheState = classNameProvider as CacheState
            if (cacheState.downloadId == downloadId) {
                val fileUrl = cacheState.downloadManager.query(
                    DownloadManager.Query().setFilterById(
                        downloadId
                    )
                )
                fileUrl.use {
                    // An empty cursor means no row for this id, so the callback is not invoked.
                    if (fileUrl.moveToFirst()) {
                        (action as (Int) -> Unit).invoke(
                            fileUrl.getInt(
                                fileUrl.getColumnIndex(
                                    DownloadManager.COLUMN_STATUS
                                )
                            )
                        )
                    }
                }
            }
        } else {
            // Package broadcasts for any other package are ignored; the intent must be non-null
            // here.
            if ("com.google.android.gms" != intent!!.data?.schemeSpecificPart) {
                return
            }
            (this.action as zabw).zaa()
            // One-shot: after the first matching package broadcast the receiver removes itself.
            unregister()
        }
    }
}
