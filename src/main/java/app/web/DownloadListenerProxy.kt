package app.web

import android.webkit.DownloadListener

/** Passes a web view's downloads (url and MIME type) on to [onDownload]. */
class DownloadListenerProxy(val kind: Int, val onDownload: Function2<*, *, *>) : DownloadListener {

    @Suppress("UNCHECKED_CAST")
    override fun onDownloadStart(url: String, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        (onDownload as (String, String?) -> Any?).invoke(url, mimetype)
    }
}
