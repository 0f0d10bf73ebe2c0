@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dispatch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.util.Log
import android.util.LongSparseArray
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView
import androidx.work.ForegroundInfo
import androidx.work.impl.workers.ConstraintTrackingWorker

import androidx.activity.OnBackPressedDispatcher as BackDispatcher
import androidx.activity.ComponentActivity as HostActivity
import app.dispatch.ForegroundInfoRunner
import androidx.work.impl.utils.SerialExecutorImpl as TaskExecutor2
import app.documents.bridge.MultiTypeHolder
import app.runtime.MultiTaskHandler
import app.serialization.BooleanExtKt
import androidx.lifecycle.DispatchQueue as ReloadAttachmentsCoroutine
import app.state.SuccessState
import app.state.UiResult
import app.view.effects.DelegateWriter
import com.lyft.kronos.internal.SharedPreferenceSyncResponseCache as PreferencesStore
import com.lyft.kronos.internal.KronosClockImpl as SyncedClock
import callback.ResultCallback
import callbacks.SequenceListener
import com.datadog.android.core.internal.CoreFeature as NetworkTimeManager
import com.datadog.android.core.internal.time.KronosTimeProvider as SyncedTimeProvider
import com.lyft.kronos.internal.AndroidSystemClock as SystemClockSource
import com.google.android.datatransport.Priority
import events.EventBatcher
import androidx.activity.ComponentActivity as FragmentHostActivity
import androidx.work.impl.utils.futures.AbstractFuture.Cancellation
import androidx.work.impl.utils.futures.SettableFuture as SettableTask
import identity.InstallationIdSource
import lifecycle.LifecycleObserverAdapter
import com.datadog.android.core.internal.time.LoggingSyncListener
import com.datadog.android.api.InternalLogger.Level as LogLevel
import com.datadog.android.api.InternalLogger.Target as LogTarget
import androidx.media3.common.Timeline as MediaTimeline
import androidx.media3.common.util.Assertions as Checks
import mediautil.SequenceCounter
import com.datadog.android.core.internal.time.DatadogNtpEndpoint as NtpServer
import observers.ValueListener
import playback.AnalyticsEvent
import androidx.media3.exoplayer.ExoPlayerImpl as PlaybackEngine
import androidx.media3.exoplayer.PlaybackInfo as PlaybackState
import androidx.media3.exoplayer.ExoPlayerImpl.ComponentListener as PlayerComponentListener
import androidx.media3.exoplayer.PlaylistTimeline
import androidx.media3.exoplayer.ExoPlayerImpl.MediaSourceHolderSnapshot as SourceHolder
import playback.VideoSizeEvent
import com.google.firebase.crashlytics.internal.send.ReportQueue as ForcedReporter
import androidx.work.ListenableWorker.Result.Retry as RetryResult
import androidx.work.impl.background.greedy.TimeLimiter as TokenStopper
import com.lyft.kronos.internal.ntp.DatagramFactoryImpl
import com.lyft.kronos.internal.ntp.DnsResolverImpl
import com.lyft.kronos.internal.ntp.SntpClient
import com.lyft.kronos.internal.ntp.SntpResponseCacheImpl
import com.lyft.kronos.internal.ntp.SntpServiceImpl as SntpSyncService
import sparse.LongKeyedStore
import sparse.LongSparseArrays
import com.google.common.util.concurrent.ListenableFuture as ObservableFuture
import tagging.ViewTagState
import com.google.android.gms.tasks.TaskCompletionSource as CompletionSource
import com.lyft.kronos.DefaultParam as TimeSyncDefaults
import com.google.android.datatransport.runtime.TransportImpl as SendableTransport
import com.google.android.datatransport.runtime.TransportRuntime as TransportRuntimeHost
import androidx.media3.exoplayer.ExoPlayerImplInternal.PlaybackInfoUpdate
import androidx.work.impl.StartStopToken as RunToken
import androidx.work.impl.WorkerWrapper as WorkRunner
import writers.EventWriter

import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.media.forms.ui.FormsFragment
import com.google.android.gms.internal.measurement.D1_2
import com.google.android.gms.internal.measurement.Q1_2
import com.google.android.material.chip.ChipGroup
import com.google.firebase.messaging.FirebaseMessaging
import com.onesignal.core.activities.PermissionsActivity

import androidx.media3.common.VideoSize as VideoDimensions
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * Runs one of several deferred actions, selected by [kind], on [receiver] with [argument].
 */
class DispatchRunnable2(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?
) : Runnable {

    /**
     * Each branch casts receiver and argument to the types it expects, so a kind paired with the
     * wrong objects throws ClassCastException here.
     */
    override fun run() {
        when (kind) {
            0 -> wireDispatchCallback()
            1 -> dispatchCatch()
            2 -> dispatchCatchTranslation()
            3 -> attachSphericalSurface()
            4 -> installDeviceProtectedMillisNtpClock()
            5 -> permissionsCallbackTarget()
            6 -> notifyCallbacksReceiver()
            7 -> forceSendFeaturesAndSignal()
            8 -> cancelFutureTaskWrapper()
            9 -> handleUnrecoverableError()
            10 -> publishLayoutToConsumer()
            11 -> reloadAttachmentsIfIdle()
            12 -> showDateError()
            13 -> stopOnMainThreadListeners()
            14 -> stopOnBackgroundHandler()
            15 -> getMessagingTokenReplyLeaf()
            16 -> getInstanceIdentityReplyLeaf()
            17 -> onBackPressedCheckerWiring()
            18 -> postHfrReadyEvents()
            19 -> disposeSpriteComponents()
            20 -> cancelWorkerBranch()
            21 -> applyViewTagTimestamps()
            22 -> runAndPoisonOnce()
            23 -> publishNumberSequenceResult()
            24 -> setCoverImageWiring()
            25 -> observeForegroundFutureVariant()
            26 -> applyFormsFragmentResult()
            27 -> applyFiltersBottomSheetCollapsingOffset()
            28 -> enqueueThemeLeaf()
            else -> applyPlaybackInfoUpdate()
        }
    }

    private fun wireDispatchCallback() {
        // The dimensions are stored before the event is sent, so listeners that read the player
        // see the new value.
        val player = ((receiver as Q1_2).I as PlayerComponentListener).player
        val listener = argument as VideoDimensions
        player.videoSize = listener
        player.listeners.sendEvent(25, VideoSizeEvent(listener))
    }

    private fun dispatchCatch() {
        val dispatcher = ((receiver as Q1_2).I as PlayerComponentListener).player.analytics
        // The same event time is used both to route the event and inside its payload.
        val token = dispatcher.currentEventTime()
        dispatcher.sendEvent(token, 1030, AnalyticsEvent(token, argument as Exception, 6))
    }

    private fun dispatchCatchTranslation() {
        val dispatcher = ((receiver as Q1_2).I as PlayerComponentListener).player.analytics
        val token = dispatcher.currentEventTime()
        dispatcher.sendEvent(token, 1019, AnalyticsEvent(token, argument as String, 14))
    }

    private fun attachSphericalSurface() {
        val view = receiver as SphericalGLSurfaceView
        val otex = view.surfaceTexture
        val osurf = view.surface
        val st = argument as SurfaceTexture
        val nsurf = Surface(st)
        // The new texture and surface are stored and handed to every player before the old ones
        // are released, so no player is left holding a released surface.
        view.surfaceTexture = st
        view.surface = nsurf
        for (el in view.videoSurfaceListeners as CopyOnWriteArrayList<PlayerComponentListener>) {
            el.onVideoSurfaceCreated(nsurf)
        }
        otex?.release(); osurf?.release()
    }

    private fun installDeviceProtectedMillisNtpClock() {
        val x = receiver as NetworkTimeManager
        val c = argument as Context
        // Device-protected storage keeps the cached time readable before the user unlocks the
        // device. It falls back to c if the call returns null.
        val ctx = c.createDeviceProtectedStorageContext() ?: c
        val ntpHosts = listOf(NtpServer.NTP_0, NtpServer.NTP_1, NtpServer.NTP_2, NtpServer.NTP_3).map { it.host }
        val unit = TimeUnit.MINUTES
        // 30 minutes = 1_800_000 ms, and 5 minutes = 300_000 ms.
        val cacheExpirationMs = unit.toMillis(30L)
        val minWaitMs = unit.toMillis(5L)
        val exec = LoggingSyncListener(x.internalLogger)
        val requestTimeoutMs = TimeSyncDefaults.TIMEOUT_MS
        val maxResponseTimeMs = TimeSyncDefaults.MAX_NTP_RESPONSE_TIME_MS
        val clk = SystemClockSource(
        )
        val cache = PreferencesStore(ctx.getSharedPreferences("com.lyft.kronos.shared_preferences", 0))
        val sntpClient = SntpClient(clk, DnsResolverImpl(), DatagramFactoryImpl())
        val syncCache = SntpResponseCacheImpl(cache, clk)
        val syncService = SntpSyncService(
            sntpClient, clk, syncCache, exec, ntpHosts,
            requestTimeoutMs, minWaitMs, cacheExpirationMs, maxResponseTimeMs
        )
        val clock = SyncedClock(syncService, clk)
        // A failed start is only logged. The clock and time provider are still installed below.
        try {
            syncService.syncInBackground()
        } catch (e: IllegalStateException) {
            x.internalLogger.log(LogLevel.ERROR, LogTarget.MAINTAINER, { "Unable to start the NTP clock sync." }, e)
        }
        x.timeProvider = SyncedTimeProvider(clock, x.internalLogger)
        x.kronosClock = clock
    }

    private fun permissionsCallbackTarget() {
        PermissionsActivity.a(receiver as IntArray, argument as PermissionsActivity)
    }

    private fun notifyCallbacksReceiver() {
        val ntp = receiver as MultiTaskHandler
        val reference = argument
        (ntp.primary as EventWriter).write(reference)
    }

    private fun forceSendFeaturesAndSignal() {
        val ntp = receiver as ForcedReporter
        // Any exception from the upload is swallowed, so the latch below is always counted down
        // and a waiting thread is never left blocked.
        try {
            val transport = ntp.transport
            val priority = Priority.HIGHEST
            if (transport is SendableTransport<*>) {
                val context = transport.transportContext.withPriority(priority)
                TransportRuntimeHost.getInstance().uploader.logAndUpdateState(context, 1)
            } else {
                val tag = "TRuntime." + "ForcedSender"
                // Level 5 is Log.WARN.
                if (Log.isLoggable(tag, 5)) {
                    Log.w(tag, "Expected instance of `TransportImpl`, got `$transport`.")
                }
            }
        } catch (e: Exception) {}

        val latch = argument as CountDownLatch
        latch.countDown()
    }

    private fun cancelFutureTaskWrapper() {
        val task = receiver as WorkRunner
        val future: Future<*> = argument as ObservableFuture<*>
        // The future is cancelled with interruption only when the runner's result is already a
        // Cancellation.
        if (task.resultFuture.value is Cancellation) {
            future.cancel(true)
        }
    }

    private fun handleUnrecoverableError() {
        val task = receiver as TokenStopper
        val err = argument as RunToken
        (task.launcher as androidx.work.impl.WorkLauncher).stopWork(err, 3)
    }

    private fun publishLayoutToConsumer() {
        val ntpAdapted = receiver as androidx.window.layout.SidecarWindowBackend.WindowLayoutChangeCallbackWrapper
        val newInfo = argument as androidx.window.layout.WindowLayoutInfo
        ntpAdapted.callback.accept(newInfo)
    }

    private fun reloadAttachmentsIfIdle() {
        val task = receiver as ReloadAttachmentsCoroutine
        val runnable = argument as Runnable
        val attachments = task.queue as ArrayDeque<Runnable>
        // If the enqueue fails, error() throws IllegalStateException, so scheduleNext runs only
        // after a successful enqueue.
        if (!attachments.offer(runnable)) {
            error("cannot enqueue any more runnables")
        }
        task.drainQueue()
    }

    private fun showDateError() {
        val error = receiver as com.google.android.material.datepicker.DateFormatTextWatcher
        val dateIn = argument as String
        val context = error.textInputLayout.context
        // The spaces are replaced with non-breaking spaces so each date value does not wrap across
        // lines.
        val msg = context.getString(2132017770) + "\n" +
                String.format(context.getString(2132017772), dateIn.replace(' ', '\u00A0')) + "\n" +
                String.format(
                    context.getString(2132017771),
                    error.dateFormat.format(Date(getTodayCalendar().timeInMillis)).replace(' ', '\u00A0')
                )
        error.textInputLayout.error = msg

        error.onInvalidDate()
    }

    private fun stopOnMainThreadListeners() {
        val ntp = receiver as com.launchdarkly.sdk.android.q_2
        val iterator = ntp.e.iterator()
        if (iterator.hasNext()) {
            D1_2.x(iterator.next())
            throw NullPointerException()
        }
    }

    private fun stopOnBackgroundHandler() {
        val ntp = receiver as com.launchdarkly.sdk.android.H_2
        val callback = argument as ResultCallback?
        android.os.Process.setThreadPriority(10)
        // The connection is closed and the state is cleared under ntp's monitor. The callback runs
        // outside that lock, and it may be null.
        synchronized(ntp) {
            val connection = ntp.a
            connection?.close()
            ntp.k = false
            ntp.a = null
            ntp.o.p("Stopped.")
        }
        callback?.complete(null)
    }

    private fun getMessagingTokenReplyLeaf() {
        val resultHandler = argument as CompletionSource<Any?>
        val messaging = receiver as FirebaseMessaging
        try {
            // Any exception is stored in the task instead of escaping from this runnable.
            resultHandler.setResult(messaging.blockingGetToken())
        } catch (e: Exception) {
            resultHandler.setException(e)
        }
    }

    private fun getInstanceIdentityReplyLeaf() {
        val resultHandler = argument as CompletionSource<Any?>
        val instanceId = receiver as InstallationIdSource
        try {
            resultHandler.setResult(instanceId.fetch())
        } catch (e: Exception) {
            resultHandler.setException(e)
        }
    }

    private fun onBackPressedCheckerWiring() {
        val activity = receiver as HostActivity
        val cb = argument as BackDispatcher
        // The cast throws unless the activity is a FragmentHostActivity.
        val host: HostActivity = activity as FragmentHostActivity
        val observer = LifecycleObserverAdapter(1, cb, host)
        val lifecycle = host.lifecycle
        lifecycle.addObserver(observer)
    }

    private fun postHfrReadyEvents() {
        val listeners = receiver as List<ValueListener>
        val writer = argument as DelegateWriter
        // writer.value is read again for each listener.
        for (l in listeners) l.onValue(writer.value)
    }

    private fun disposeSpriteComponents() {
        val ntp = receiver as LongKeyedStore
        val source = argument as LongSparseArray<*>
        LongSparseArrays.copyInto(ntp, source)
    }

    private fun cancelWorkerBranch() {
        val x = receiver as ForegroundInfoRunner
        val t = argument as SettableTask<ForegroundInfo?>
        // If the runner's future has not been cancelled, t follows the worker's foreground-info
        // future; otherwise t is cancelled as well.
        if (x.future.value !is Cancellation) {
            t.setFuture(x.worker.getForegroundInfoAsync())
        } else {
            t.cancel(true)
        }
    }

    private fun applyViewTagTimestamps() {
        val ntp = receiver as ViewTagState
        // A key of -1 disables that step. Timestamps are taken per view, so views get slightly
        // different values.
        if (ntp.timestampTagKey != -1) {
            for (view in argument as Array<View>) {
                view.setTag(ntp.timestampTagKey, System.nanoTime())
            }
        }
        if (ntp.clearTagKey != -1) {
            for (view in argument as Array<View>) {
                view.setTag(ntp.clearTagKey, null)
            }
        }
    }

    private fun runAndPoisonOnce() {
        val task = argument as Runnable
        val ntp = receiver as TaskExecutor2
        // scheduleNext runs in finally, so the queue moves on even when the task throws. The
        // exception still propagates.
        try {
            task.run()
        } finally {
            ntp.scheduleNext()
        }
    }

    private fun publishNumberSequenceResult() {
        val task = receiver as SequenceCounter
        val sequence = task.next()
        (argument as SequenceListener).onNumber(sequence)
    }

    private fun setCoverImageWiring() {
        showPlayerImage(receiver as PlayerView, argument as Bitmap)
    }

    private fun observeForegroundFutureVariant() {
        val worker = receiver as ConstraintTrackingWorker
        val innerFuture = argument as ObservableFuture<*>
        synchronized(worker.H) {
            if (worker.I) {
                worker.J.set(RetryResult())
            } else {
                worker.J.setFuture(innerFuture)
            }
        }
    }

    private fun applyFormsFragmentResult() {
        val result = receiver as UiResult
        val fragment = argument as FormsFragment
        when (result) {
            is SuccessState -> fragment.requireActivity().onBackPressed()
            else -> {
                fragment.animateOverlay(false)
                fragment.bSubmit.visibility = View.VISIBLE
            }
        }
    }

    private fun applyFiltersBottomSheetCollapsingOffset() {
        val dialog = receiver as FiltersBottomSheetDialog
        (dialog.binding?.content as ChipGroup?)?.let { chipGroup ->
            val layoutParams = chipGroup.layoutParams as ViewGroup.MarginLayoutParams
            // The bottom margin is set to the frame's current height, so the chips end above the
            // frame. The height is 0 if the frame has not been laid out yet.
            layoutParams.bottomMargin = ((argument as MultiTypeHolder).frame as FrameLayout).height
            // The params are reassigned so the change triggers a new layout.
            chipGroup.layoutParams = layoutParams
        }
    }

    private fun enqueueThemeLeaf() {
        val binder = receiver as EventBatcher
        val timedEvent = argument as BooleanExtKt

        // Adds are serialised on the buffer. Every enqueue posts another delayed flush.
        synchronized(binder.buffer) {
            binder.buffer.add(timedEvent, binder.batchKey)
        }
        binder.handler.postDelayed(binder.flushTask, EventBatcher.flushDelayMs)
    }

    private fun applyPlaybackInfoUpdate() {
        val player = receiver as PlaybackEngine
        val update = argument as PlaybackInfoUpdate
        // Acks are subtracted before anything is applied. The new state is applied only when the
        // count reaches 0. For example, with 3 pending and 2 acked, 1 remains and this update is
        // not applied; a later update acking 1 brings it to 0 and applies.
        player.pendingOperationAcks -= update.operationAcks
        val remainingAcks = player.pendingOperationAcks
        var discontinuity = true
        // The discontinuity is recorded even when this update is not applied, so the update that
        // finally brings acks to 0 still reports it.
        if (update.positionDiscontinuity) {
            player.pendingDiscontinuityReason = update.discontinuityReason
            player.pendingDiscontinuity = true
        }
        if (remainingAcks == 0) {
            val newState = update.playbackInfo as PlaybackState
            val timeline = newState.timeline
            // When the timeline goes from non-empty to empty, the masking window index and
            // position are reset so no stale seek target outlives the playlist.
            if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                player.maskingWindowIndex = -1
                player.maskingWindowPositionMs = 0L
            }
            if (!timeline.isEmpty()) {
                val timelines = Arrays.asList(*(timeline as PlaylistTimeline).timelines)
                // Child timelines are matched to source holders by index, so both lists must be
                // the same length.
                Checks.checkState(timelines.size == player.mediaSourceHolderSnapshots.size)
                for (i in timelines.indices) {
                    (player.mediaSourceHolderSnapshots[i] as SourceHolder).timeline = timelines[i] as MediaTimeline
                }
            }
            val startPositionUs: Long
            if (player.pendingDiscontinuity) {
                // If the period is the same and the requested position equals the current one, it
                // is not treated as a real jump.
                if (newState.periodId == player.playbackInfo.periodId &&
                    newState.requestedContentPositionUs == player.playbackInfo.positionUs
                ) {
                    discontinuity = false
                }
                if (discontinuity) {
                    if (!timeline.isEmpty() && !newState.periodId.isAd()) {
                        val periodId = newState.periodId
                        val positionUs = newState.requestedContentPositionUs
                        val period = player.period
                        timeline.getPeriodByUid(periodId.periodUid, period)
                        // The window position is the period-relative position plus the period's
                        // offset in its window. For example, 2_000_000 + 10_000_000 = 12_000_000
                        // us.
                        startPositionUs = positionUs + period.positionInWindowUs
                    } else {
                        startPositionUs = newState.requestedContentPositionUs
                    }
                } else {
                    // One above Long.MIN_VALUE, passed when there is no start position to report.
                    startPositionUs = -9223372036854775807L
                }
            } else {
                startPositionUs = -9223372036854775807L
                discontinuity = false
            }
            // The pending flag is cleared before applying, so the next update starts with no
            // pending discontinuity.
            player.pendingDiscontinuity = false
            player.updatePlaybackInfo(
                update.playbackInfo as PlaybackState, 1, discontinuity,
                player.pendingDiscontinuityReason, startPositionUs, -1, false
            )
        }
    }
}
