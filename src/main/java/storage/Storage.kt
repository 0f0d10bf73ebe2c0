package storage

import callbacks.WriteCallback
import com.datadog.android.api.context.DatadogContext

/** Where the telemetry batches are kept until they are uploaded. */
interface Storage {
    fun onContextUpdated(datadogContext: DatadogContext, isAuthorized: Boolean, callback: WriteCallback)

    fun setBatchCallbacks(noBatchCallback: () -> Unit, batchCallback: (Any?, Any?) -> Unit)

    fun uploadBatch(batchId: BatchId, callback: (Any?) -> Unit)

    fun clearData()
}
