@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package uploadjobs

import com.datadog.android.api.InternalLogger
import com.datadog.android.api.context.NetworkInfo
import com.datadog.android.core.configuration.UploadFrequency
import com.datadog.android.core.internal.ContextProvider
import com.datadog.android.core.internal.data.upload.DataUploader
import com.datadog.android.core.internal.metrics.RemovalReason
import com.datadog.android.core.internal.net.info.NetworkInfoProvider
import com.datadog.android.core.internal.persistence.Storage
import com.datadog.android.core.internal.system.SystemInfoProvider
import concurrency.ExecutorExtensions
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Uploads the next stored batch when the device is online and has power to spare, then schedules
 * itself again after [delayMs]: 10% shorter after an upload that went through, 10% longer when there
 * was nothing to send or the upload is to be retried, between 1 and 10 steps of [uploadFrequency].
 */
class UploadRunnable(
    private val dataUploader: DataUploader,
    private val contextProvider: ContextProvider,
    private val networkInfoProvider: NetworkInfoProvider,
    private val storage: Storage,
    private val systemInfoProvider: SystemInfoProvider,
    private val executor: ScheduledThreadPoolExecutor,
    private val internalLogger: InternalLogger,
    uploadFrequency: UploadFrequency
) : Runnable {
    private val minDelayMs = uploadFrequency.baseStepMs
    private val maxDelayMs = 10 * uploadFrequency.baseStepMs

    @Volatile
    var delayMs = 5 * uploadFrequency.baseStepMs

    override fun run() {
        val system = systemInfoProvider.getLatestSystemInfo()
        val hasPower = system.batteryFullOrCharging || system.onExternalPowerSource || system.batteryLevel > 10
        val online = networkInfoProvider.getLatestNetworkInfo().connectivity != NetworkInfo.Connectivity.NETWORK_NOT_CONNECTED
        val batch = if (online && hasPower && !system.powerSaveMode) storage.readNextBatch() else null
        var retry = true
        if (batch != null) {
            val status = dataUploader.upload(contextProvider.getContext(emptySet()), batch.data, batch.metadata, batch.id)
            storage.confirmBatchRead(batch.id, RemovalReason.IntakeCode(status.code), !status.shouldRetry)
            retry = status.shouldRetry
        }
        delayMs = if (retry) minOf(maxDelayMs, delayMs * 11 / 10) else maxOf(minDelayMs, delayMs * 9 / 10)
        executor.remove(this)
        ExecutorExtensions.scheduleSafe(executor, "Data upload", delayMs, TimeUnit.MILLISECONDS, internalLogger, this)
    }
}
