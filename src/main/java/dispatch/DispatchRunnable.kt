@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dispatch

import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector as EventCollector
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime as EventStamp
import android.content.Intent
import android.util.Pair
import android.view.AttachedSurfaceControl
import android.view.SurfaceView
import android.view.View
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.media3.exoplayer.MediaSourceList.ForwardingEventListener as ListenerBridge
import com.google.android.gms.internal.measurement.D1_2
import com.google.android.gms.internal.measurement.Q1_2
import com.onesignal.core.internal.application.impl.ApplicationService
import com.datadog.android.api.feature.FeatureSdkCore as CoreAccess
import androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher as DrmDispatcher
import androidx.media3.exoplayer.drm.DrmSessionEventListener as DrmEventListener
import androidx.fragment.app.DefaultSpecialEffectsController.AnimationInfo as AnimationRecord
import androidx.fragment.app.SpecialEffectsController as EffectsController
import androidx.fragment.app.SpecialEffectsController.Operation as PendingOperation
import androidx.fragment.app.SpecialEffectsController.Operation.State as ReportMessageEvent
import executors.SdkExecutors
import com.datadog.android.api.feature.FeatureScope as FeatureHandle
import androidx.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher as SsoClientHolder
import retrofit2.Call
import retrofit2.Callback as HttpCallback
import retrofit2.Response
import com.google.common.collect.ImmutableList as ArrayBackedList
import com.google.common.collect.ImmutableList as ImmutableSeq
import com.google.common.collect.ImmutableList.Builder as ProgressSink
import com.google.firebase.messaging.EnhancedIntentService as IntentProcessor
import json.FieldReader
import listeners.TaskForwarder
import com.datadog.android.api.InternalLogger.Level as LogLevel
import com.datadog.android.api.InternalLogger.Target as LogTarget
import androidx.media3.common.Format as FormatInfo
import androidx.media3.common.Timeline.Period as PeriodInfo
import androidx.media3.common.Player as ReloadAttachmentsCoroutine
import androidx.work.impl.model.WorkGenerationalId as Buffers
import retrofit2.DefaultCallAdapterFactory.ExecutorCallbackCall as GetStaffMembersUseCase
import androidx.work.impl.model.generationalId
import ndk.CrashLogMessages
import ndk.NativeCrashProcessor
import com.datadog.android.ndk.internal.NdkCrashLog as NativeCrashReport
import ndk.ReportTarget
import androidx.media3.common.util.Assertions as Checks
import playback.AnalyticsEvent
import androidx.media3.exoplayer.ExoPlayerImpl as PlaybackEngine
import androidx.media3.exoplayer.ExoPlayerImpl.ComponentListener as PlayerListener
import androidx.media3.exoplayer.MediaPeriodQueue as QueueUpdate
import androidx.media3.exoplayer.DecoderReuseEvaluation as ReuseInfo
import androidx.media3.exoplayer.MediaSourceList as RelayHolder
import requests.DoneSignal
import requests.RequestHandler
import androidx.media3.exoplayer.source.MediaLoadData as LoadData
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId as PeriodKey
import androidx.media3.exoplayer.source.MediaSourceEventListener as SourceEventListener
import com.google.common.util.concurrent.ListenableFuture as FutureResult
import surface.SurfaceCallbacks
import androidx.media3.ui.PlayerView.SurfaceSyncGroupCompatV34 as SurfaceSyncHolder
import android.window.SurfaceSyncGroup
import com.google.android.gms.tasks.TaskCompletionSource as CompletionSource
import com.google.android.gms.tasks.Task as PendingTask
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.MediaPeriodQueueTracker as AccountStateStore
import android.view.SurfaceControl
import androidx.fragment.app.DefaultSpecialEffectsController.SpecialEffectsInfo as TransitionRecord
import kotlin.Pair as KeyValue
import kotlin.Triple as ValueTriple
import androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher as GetSchoolBrandingUseCase
import androidx.work.impl.ExecutionListener
import androidx.work.impl.Processor as WorkProcessor
import androidx.work.impl.WorkerWrapper as WorkRunner
import androidx.work.Logger as WorkLogger
import java.io.IOException
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future

/**
 * Runs one of several deferred actions, selected by [kind], with up to three captured arguments.
 */
class DispatchRunnable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * The kind selects the branch, and each branch casts first, second and third to its own types.
     * A mismatched combination fails with ClassCastException at run time, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // The default is true, so a work future that throws InterruptedException or
        // ExecutionException is still reported to listeners as needing a reschedule.
        var reschedule = true
        when (kind) {
            0 -> {
                val measurement = first as Q1_2
                val engine: PlaybackEngine = (measurement.I as PlayerListener).player
                val collector: EventCollector = engine.analyticsCollector as EventCollector
                val eventTime: EventStamp = collector.generateReadingMediaPeriodEventTime()
                // This sends event id 1017 with type code 22. The same shape with 1009 and 24
                // appears in kind 14, so the ids must stay paired with their codes.
                collector.sendEvent(eventTime, 1017, AnalyticsEvent(eventTime, second as FormatInfo?, third as ReuseInfo?, 22))
            }
            1 -> {
                val callable = first as Callable<*>
                val executor = second as Executor?
                val completion = third as CompletionSource<Any?>?
                try {
                    (callable.call() as PendingTask<Any?>).addOnCompleteListener(executor!!, TaskForwarder(completion, 2))
                } catch (e: Exception) {
                    // Any exception thrown while building or listening to the task is routed into
                    // the completion's task. This needs a non-null completion, or it becomes a
                    // NullPointerException.
                    completion!!.setException(e)
                }
            }
            2 -> {
                val awaitingContainerChanges = first as MutableList<Any?>
                val operation = second as PendingOperation
                val controller = third as DefaultSpecialEffectsController
                // The state is applied to the root view only while the operation is still waiting.
                // Removing it first means a second run for the same operation does nothing.
                if (awaitingContainerChanges.contains(operation)) {
                    awaitingContainerChanges.remove(operation)
                    val view: View = operation.fragment.mView
                    val state: ReportMessageEvent = operation.finalState
                    state.applyState(view, controller.container)
                }
            }
            3 -> {
                val controller: EffectsController = first as DefaultSpecialEffectsController
                val animationInfo: TransitionRecord = third as AnimationRecord
                // The view transition has to end on the container before the animation record is
                // finished, so the record only sees a view that is no longer transitioning.
                controller.container.endViewTransition(second as View)
                animationInfo.finish()
            }
            4 -> {
                val handler = first as NativeCrashProcessor
                val sdkCore = second as CoreAccess
                val reportTarget = third as ReportTarget
                // Forwards the last native crash to the RUM or logs feature, then clears the
                // cached context once both targets have been handled.
                val report: NativeCrashReport? = handler.lastCrashReport
                // A missing report skips sending but still marks this target as reported below.
                // The cached context can still be cleared once both targets have run.
                if (report != null) {
                    val lastViewEvent = handler.lastViewEvent
                    val userInfo = handler.lastUserInfo
                    val networkInfo = handler.lastNetworkInfo
                    val locale = Locale.US
                    val formatArgs = arrayOfNulls<Any>(1)
                    // The signal name fills the single %s slot with Locale.US, so the message
                    // stays fixed across device locales. A null signal is formatted as "null".
                    val signalName = report.signalName as String?
                    formatArgs[0] = signalName
                    val message: String = D1_2.n(formatArgs, 1, locale, "NDK crash detected with signal: %s",
                            "format(locale, this, *args)")
                    val ordinal = reportTarget.ordinal
                    val target = LogTarget.USER
                    val level = LogLevel.INFO
                    val timestamp = report.timestamp
                    val stacktrace = report.stacktrace
                    // Ordinal 0 sends to the "rum" feature and needs a last view event. Ordinal 1
                    // sends to "logs". Any other ordinal sends nothing.
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            val attributes: Map<*, *>
                            if (lastViewEvent != null) {
                                // A view event that cannot be read gives three nulls after a
                                // warning. The logs event then falls back to carrying only the
                                // stack trace.
                                val viewIds: ValueTriple<Any?, Any?, Any?> = try {
                                    val reader = FieldReader(3, lastViewEvent)
                                    val applicationId = reader.invoke("application") as String?
                                    val sessionId = reader.invoke("session") as String?
                                    val viewId = reader.invoke("view") as String?
                                    ValueTriple(applicationId, sessionId, viewId)
                                } catch (e: Exception) {
                                    handler.internalLogger.log(LogLevel.WARN, LogTarget.MAINTAINER,
                                            CrashLogMessages.viewEventUnreadable, e, false)
                                    ValueTriple(null, null, null)
                                }
                                val applicationId = viewIds.first as String?
                                val sessionId = viewIds.second as String?
                                val viewId = viewIds.third as String?
                                if (applicationId != null && sessionId != null && viewId != null) {
                                    attributes = mapOf(KeyValue("session_id", sessionId),
                                            KeyValue("application_id", applicationId), KeyValue("view.id", viewId),
                                            KeyValue("error.stack", stacktrace))
                                } else {
                                    attributes = mapOf(KeyValue("error.stack", stacktrace))
                                }
                            } else {
                                attributes = mapOf(KeyValue("error.stack", stacktrace))
                            }
                            // When the "logs" feature is absent, an info message goes to the user
                            // log instead of an event, and the logs target is still marked
                            // reported.
                            val logsFeature: FeatureHandle? = sdkCore.getFeature("logs")
                            if (logsFeature != null) {
                                val loggerNameEntry = KeyValue("loggerName", "ndk_crash")
                                val typeEntry = KeyValue("type", "ndk_crash")
                                val messageEntry = KeyValue("message", message)
                                val attributesEntry = KeyValue("attributes", attributes)
                                val timestampEntry = KeyValue("timestamp", timestamp)
                                val networkInfoEntry = KeyValue("networkInfo", networkInfo)
                                val userInfoEntry = KeyValue("userInfo", userInfo)
                                logsFeature.sendEvent(mapOf(loggerNameEntry, typeEntry, messageEntry,
                                        attributesEntry, timestampEntry, networkInfoEntry, userInfoEntry))
                            } else {
                                handler.internalLogger.log(level, target,
                                        CrashLogMessages.logsFeatureMissing, null, false)
                            }
                        }
                    } else if (lastViewEvent != null) {
                        // When there is no last view event, nothing is sent for RUM, not even a
                        // missing-feature log.
                        val rumFeature: FeatureHandle? = sdkCore.getFeature("rum")
                        if (rumFeature != null) {
                            val typeEntry = KeyValue("type", "ndk_crash")
                            val timestampEntry = KeyValue("timestamp", timestamp)
                            val signalNameEntry = KeyValue("signalName", signalName)
                            val stacktraceEntry = KeyValue("stacktrace", stacktrace)
                            val messageEntry = KeyValue("message", message)
                            val lastViewEventEntry = KeyValue("lastViewEvent", lastViewEvent)
                            rumFeature.sendEvent(mapOf(typeEntry, timestampEntry, signalNameEntry,
                                    stacktraceEntry, messageEntry, lastViewEventEntry))
                        } else {
                            handler.internalLogger.log(level, target,
                                    CrashLogMessages.rumFeatureMissing, null, false)
                        }
                    }
                }
                val targetOrdinal = reportTarget.ordinal
                if (targetOrdinal != 0) {
                    if (targetOrdinal == 1) {
                        handler.logsReported = true
                    }
                } else {
                    handler.rumReported = true
                }
                // The cache is cleared only after both targets have run, because each one reads
                // its own fields from it. Clearing it after the first would leave the second with
                // no report.
                if (handler.rumReported && handler.logsReported) {
                    handler.lastViewEvent = null
                    handler.lastNetworkInfo = null
                    handler.lastUserInfo = null
                    handler.lastCrashReport = null
                }
            }
            5 -> {
                val call = (first as GetStaffMembersUseCase<*>).delegate as Call<Any?>
                val canceled = call.isCanceled
                val callback = second as HttpCallback<Any?>
                // A canceled call is reported as a failure with IOException("Canceled") even when
                // a response exists. The response is then never delivered.
                if (canceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, third as Response<Any?>)
                }
            }
            6 -> {
                val call = (first as GetStaffMembersUseCase<*>).delegate as Call<Any?>
                (second as HttpCallback<Any?>).onFailure(call, third as Throwable?)
            }
            7 -> {
                val processor = first as WorkProcessor
                val future: Future<*> = second as FutureResult<*>
                val runner = third as WorkRunner
                try {
                    // get() blocks until the work finishes. Because this branch waits on the
                    // future, it should run only after the future has completed.
                    reschedule = future.get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }
                synchronized(processor.mLock) {
                    val workId: Buffers = runner.workSpec.generationalId()
                    val id = workId.workSpecId
                    // The runner is removed only if it is still the one registered under this id.
                    // A newer runner started for the same id is left in place.
                    if (processor.getWorkerWrapperUnsafe(id) === runner) {
                        processor.mEnqueuedWorkMap.remove(id)
                    }
                    WorkLogger.get().debug(processorTag,
                            WorkProcessor::class.java.simpleName + " " + id + " executed; reschedule = " + reschedule)
                    // Listeners are notified while the processor lock is still held. A listener
                    // that calls back into the processor on the same thread re-enters the lock.
                    for (listener in processor.mOuterListeners as ArrayList<ExecutionListener>) {
                        listener.onExecuted(workId, reschedule)
                    }
                }
            }
            8 -> {
                val runnable = second as Runnable?
                val service = third as ApplicationService?
                decorViewReadyStep(first as ApplicationService?, runnable, service)
            }
            9 -> {
                val intent = second as Intent?
                val completion = third as CompletionSource<Any?>?
                val processor = first as IntentProcessor
                try {
                    processor.handleIntent(intent)
                } finally {
                    // The completion fires even when process throws. A null completion turns that
                    // into a NullPointerException, which hides the original exception.
                    completion!!.setResult(null)
                }
            }
            10 -> {
                val holder = first as SurfaceSyncHolder
                val rootSurfaceControl: AttachedSurfaceControl? = (second as SurfaceView).rootSurfaceControl
                // Without an attached root surface control, nothing runs, including the third
                // runnable.
                if (rootSurfaceControl != null) {
                    holder.surfaceSyncGroup = SurfaceSyncGroup("exo-sync-b-334901521")
                    // The root surface control must join the new sync group before the runnable
                    // runs. Otherwise checkState throws IllegalStateException.
                    Checks.checkState(holder.surfaceSyncGroup!!.add(rootSurfaceControl, SurfaceCallbacks(0)))
                    (third as Runnable).run()
                    // An empty transaction is applied on the next draw of the root surface
                    // control.
                    rootSurfaceControl.applyTransactionOnDraw(SurfaceControl.Transaction())
                }
            }
            11 -> {
                val queueUpdate = first as QueueUpdate
                val periods: ArrayBackedList<PeriodKey> = (second as ProgressSink<PeriodKey>).build()
                val collector: EventCollector = queueUpdate.analyticsCollector as EventCollector
                val player: ReloadAttachmentsCoroutine = collector.player
                val tracker: AccountStateStore = collector.mediaPeriodQueueTracker
                tracker.mediaPeriodQueue = ImmutableSeq.copyOf(periods)
                // Playing and reading are updated only for a non-empty queue. An empty queue keeps
                // their previous values while the queue itself is replaced.
                if (!periods.isEmpty()) {
                    // The head of the queue, index 0, is the playing period.
                    tracker.playingMediaPeriod = periods.get(0) as PeriodKey
                    val readingPeriod = third as PeriodKey
                    tracker.readingMediaPeriod = readingPeriod
                }
                // The current period is worked out only when none is set, so an existing current
                // period survives queue updates.
                if ((tracker.currentPlayerMediaPeriod as PeriodKey?) == null) {
                    tracker.currentPlayerMediaPeriod = findCurrentPlayerMediaPeriodInQueue(player, tracker.mediaPeriodQueue as ImmutableSeq?,
                            tracker.playingMediaPeriod as PeriodKey?, tracker.period as PeriodInfo?)
                }
                tracker.updateMediaPeriodTimelines((player as PlaybackEngine).currentTimeline)
            }
            12 -> {
                val collector = ((first as ListenerBridge).`this$0` as RelayHolder).eventListener as EventCollector
                val pair = second as Pair<*, *>
                collector.onDownstreamFormatChanged(pair.first as Int, pair.second as PeriodKey?, third as LoadData)
            }
            13 -> {
                val collector = ((first as ListenerBridge).`this$0` as RelayHolder).eventListener as EventCollector
                val pair = second as Pair<*, *>
                collector.onDrmSessionManagerError(pair.first as Int, pair.second as PeriodKey?, third as Exception)
            }
            14 -> {
                val useCase = first as GetSchoolBrandingUseCase
                val engine: PlaybackEngine = (useCase.listener as PlayerListener).player
                val collector: EventCollector = engine.analyticsCollector as EventCollector
                val eventTime: EventStamp = collector.generateReadingMediaPeriodEventTime()
                collector.sendEvent(eventTime, 1009, AnalyticsEvent(eventTime, second as FormatInfo?, third as ReuseInfo?, 24))
            }
            15 -> {
                val request = second as String?
                val doneSignal = third as DoneSignal?
                val sdkExecutors = first as SdkExecutors
                try {
                    (sdkExecutors.secondary as RequestHandler).handle(request, doneSignal)
                } catch (e: Exception) {
                    sdkExecutors.logError(e)
                } finally {
                    // The done signal fires even when handling fails, after the error has been
                    // logged. Waiters are released either way, unless the signal is null.
                    doneSignal!!.signal()
                }
            }
            16 -> {
                val dispatcher = first as DrmDispatcher
                val windowIndex = dispatcher.windowIndex
                val periodKey: PeriodKey? = dispatcher.mediaPeriodId
                (second as DrmEventListener).onDrmSessionManagerError(windowIndex, periodKey, third as Exception)
            }
            else -> {
                val ssoClientHolder = first as SsoClientHolder
                val index = ssoClientHolder.windowIndex
                val periodKey = ssoClientHolder.mediaPeriodId as PeriodKey?
                (second as SourceEventListener).onDownstreamFormatChanged(index, periodKey, third as LoadData)
            }
        }
    }
}
