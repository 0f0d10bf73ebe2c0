package dispatch

import analytics.EventCollector
import analytics.EventStamp
import android.content.Intent
import android.util.Pair
import android.view.AttachedSurfaceControl
import android.view.SurfaceView
import android.view.View
import androidx.fragment.app.DefaultSpecialEffectsController
import bridge.ListenerBridge
import com.google.android.gms.internal.measurement.D1_2
import com.google.android.gms.internal.measurement.Q1_2
import com.onesignal.core.internal.application.impl.ApplicationService
import core.CoreAccess
import drm.DrmDispatcher
import drm.DrmEventListener
import effects.AnimationRecord
import effects.EffectsController
import effects.PendingOperation
import effects.ReportMessageEvent
import executors.SdkExecutors
import feature.FeatureHandle
import holders.SsoClientHolder
import retrofit2.Call
import http.HttpCallback
import retrofit2.Response
import immutable.ArrayBackedList
import immutable.ImmutableSeq
import immutable.ProgressSink
import intents.IntentProcessor
import json.FieldReader
import listeners.TaskForwarder
import com.datadog.android.api.InternalLogger.Level as LogLevel
import com.datadog.android.api.InternalLogger.Target as LogTarget
import mapping.MapBuilders
import mapping.SingletonMaps
import media.FormatInfo
import media.PeriodInfo
import media.ReloadAttachmentsCoroutine
import app.branelor.handlers.Buffers
import app.branelor.handlers.GetStaffMembersUseCase
import model.WorkSpecIds
import ndk.CrashLogMessages
import ndk.NativeCrashProcessor
import ndk.NativeCrashReport
import ndk.ReportTarget
import platform.Checks
import platform.SurfaceApi
import playback.AnalyticsEvent
import playback.PlaybackEngine
import playback.PlayerListener
import playback.QueueUpdate
import playback.ReuseInfo
import relay.RelayHolder
import requests.DoneSignal
import requests.RequestHandler
import source.LoadData
import source.PeriodKey
import source.SourceEventListener
import support.FutureResult
import support.LoggerDefaults
import surface.SurfaceCallbacks
import surface.SurfaceSyncHolder
import sync.SyncGroups
import tasks.CompletionSource
import tasks.PendingTask
import app.paging.AccountStateStore
import transactions.Transactions
import transition.TransitionRecord
import tuples.KeyValue
import tuples.ValueTriple
import usecase.GetSchoolBrandingUseCase
import work.ExecutionListener
import work.WorkProcessor
import work.WorkRunner
import worklog.WorkLogger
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
                val collector: EventCollector = engine.analytics
                val eventTime: EventStamp = collector.currentEventTime()
                // This sends event id 1017 with type code 22. The same shape with 1009 and 24
                // appears in kind 14, so the ids must stay paired with their codes.
                collector.send(eventTime, 1017, AnalyticsEvent(eventTime, second as FormatInfo?, third as ReuseInfo?, 22))
            }
            1 -> {
                val callable = first as Callable<*>
                val executor = second as Executor?
                val completion = third as CompletionSource?
                try {
                    (callable.call() as PendingTask).addListener(executor, TaskForwarder(completion, 2))
                } catch (e: Exception) {
                    // Any exception thrown while building or listening to the task is routed into
                    // the completion's task. This needs a non-null completion, or it becomes a
                    // NullPointerException.
                    completion!!.task.setException(e)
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
                    val view: View = operation.fragment.rootView
                    val state: ReportMessageEvent = operation.state
                    state.applyTo(view)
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
                                val viewIds: ValueTriple = try {
                                    val reader = FieldReader(3, lastViewEvent)
                                    val applicationId = reader.invoke("application") as String?
                                    val sessionId = reader.invoke("session") as String?
                                    val viewId = reader.invoke("view") as String?
                                    ValueTriple(applicationId, sessionId, viewId)
                                } catch (e: Exception) {
                                    LoggerDefaults.log(handler.internalLogger, LogLevel.WARN, LogTarget.MAINTAINER,
                                            CrashLogMessages.viewEventUnreadable, e, false, 16)
                                    ValueTriple(null, null, null)
                                }
                                val applicationId = viewIds.first as String?
                                val sessionId = viewIds.second as String?
                                val viewId = viewIds.third as String?
                                if (applicationId != null && sessionId != null && viewId != null) {
                                    attributes = MapBuilders.mapOfPairs(KeyValue("session_id", sessionId),
                                            KeyValue("application_id", applicationId), KeyValue("view.id", viewId),
                                            KeyValue("error.stack", stacktrace))
                                } else {
                                    attributes = SingletonMaps.singletonMapOf(KeyValue("error.stack", stacktrace))
                                }
                            } else {
                                attributes = SingletonMaps.singletonMapOf(KeyValue("error.stack", stacktrace))
                            }
                            // When the "logs" feature is absent, an info message goes to the user
                            // log instead of an event, and the logs target is still marked
                            // reported.
                            val logsFeature: FeatureHandle? = sdkCore.feature("logs")
                            if (logsFeature != null) {
                                val loggerNameEntry = KeyValue("loggerName", "ndk_crash")
                                val typeEntry = KeyValue("type", "ndk_crash")
                                val messageEntry = KeyValue("message", message)
                                val attributesEntry = KeyValue("attributes", attributes)
                                val timestampEntry = KeyValue("timestamp", timestamp)
                                val networkInfoEntry = KeyValue("networkInfo", networkInfo)
                                val userInfoEntry = KeyValue("userInfo", userInfo)
                                logsFeature.sendEvent(MapBuilders.mapOfPairs(loggerNameEntry, typeEntry, messageEntry,
                                        attributesEntry, timestampEntry, networkInfoEntry, userInfoEntry))
                            } else {
                                LoggerDefaults.log(handler.internalLogger, level, target,
                                        CrashLogMessages.logsFeatureMissing, null, false, 24)
                            }
                        }
                    } else if (lastViewEvent != null) {
                        // When there is no last view event, nothing is sent for RUM, not even a
                        // missing-feature log.
                        val rumFeature: FeatureHandle? = sdkCore.feature("rum")
                        if (rumFeature != null) {
                            val typeEntry = KeyValue("type", "ndk_crash")
                            val timestampEntry = KeyValue("timestamp", timestamp)
                            val signalNameEntry = KeyValue("signalName", signalName)
                            val stacktraceEntry = KeyValue("stacktrace", stacktrace)
                            val messageEntry = KeyValue("message", message)
                            val lastViewEventEntry = KeyValue("lastViewEvent", lastViewEvent)
                            rumFeature.sendEvent(MapBuilders.mapOfPairs(typeEntry, timestampEntry, signalNameEntry,
                                    stacktraceEntry, messageEntry, lastViewEventEntry))
                        } else {
                            LoggerDefaults.log(handler.internalLogger, level, target,
                                    CrashLogMessages.rumFeatureMissing, null, false, 24)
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
                val call = (first as GetStaffMembersUseCase).call as Call<Any?>
                val canceled = call.isCanceled
                val callback = second as HttpCallback
                // A canceled call is reported as a failure with IOException("Canceled") even when
                // a response exists. The response is then never delivered.
                if (canceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, third as Response<Any?>)
                }
            }
            6 -> {
                val call = (first as GetStaffMembersUseCase).call as Call<Any?>
                (second as HttpCallback).onFailure(call, third as Throwable?)
            }
            7 -> {
                val processor = first as WorkProcessor
                val future: Future<*> = second as FutureResult
                val runner = third as WorkRunner
                try {
                    // get() blocks until the work finishes. Because this branch waits on the
                    // future, it should run only after the future has completed.
                    reschedule = future.get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }
                synchronized(processor.lock) {
                    val workId: Buffers = WorkSpecIds.idOf(runner.spec)
                    val id = workId.id
                    // The runner is removed only if it is still the one registered under this id.
                    // A newer runner started for the same id is left in place.
                    if (processor.findRunner(id) === runner) {
                        processor.removeRunner(id)
                    }
                    WorkLogger.get().debug(WorkProcessor.TAG,
                            WorkProcessor::class.java.simpleName + " " + id + " executed; reschedule = " + reschedule)
                    // Listeners are notified while the processor lock is still held. A listener
                    // that calls back into the processor on the same thread re-enters the lock.
                    for (listener in processor.listeners as ArrayList<ExecutionListener>) {
                        listener.onExecuted(workId, reschedule)
                    }
                }
            }
            8 -> {
                val runnable = second as Runnable?
                val service = third as ApplicationService?
                ApplicationService.a(first as ApplicationService?, runnable, service)
            }
            9 -> {
                val intent = second as Intent?
                val completion = third as CompletionSource?
                val processor = first as IntentProcessor
                try {
                    processor.process(intent)
                } finally {
                    // The completion fires even when process throws. A null completion turns that
                    // into a NullPointerException, which hides the original exception.
                    completion!!.complete(null)
                }
            }
            10 -> {
                val holder = first as SurfaceSyncHolder
                val rootSurfaceControl: AttachedSurfaceControl? = (second as SurfaceView).rootSurfaceControl
                // Without an attached root surface control, nothing runs, including the third
                // runnable.
                if (rootSurfaceControl != null) {
                    holder.syncGroup = SyncGroups.create()
                    // The root surface control must join the new sync group before the runnable
                    // runs. Otherwise checkState throws IllegalStateException.
                    Checks.checkState(holder.syncGroup.add(rootSurfaceControl, SurfaceCallbacks(0)))
                    (third as Runnable).run()
                    // An empty transaction is applied on the next draw of the root surface
                    // control.
                    SurfaceApi.applyOnDraw(rootSurfaceControl, Transactions.create())
                }
            }
            11 -> {
                val queueUpdate = first as QueueUpdate
                val periods: ArrayBackedList = (second as ProgressSink).build()
                val collector: EventCollector = queueUpdate.collector
                val player: ReloadAttachmentsCoroutine = collector.player
                val tracker: AccountStateStore = collector.periodTracker
                tracker.queue = ImmutableSeq.copyOf(periods)
                // Playing and reading are updated only for a non-empty queue. An empty queue keeps
                // their previous values while the queue itself is replaced.
                if (!periods.isEmpty()) {
                    // The head of the queue, index 0, is the playing period.
                    tracker.playing = periods.get(0) as PeriodKey?
                    val readingPeriod = third as PeriodKey
                    tracker.reading = readingPeriod
                }
                // The current period is worked out only when none is set, so an existing current
                // period survives queue updates.
                if ((tracker.current as PeriodKey?) == null) {
                    tracker.current = AccountStateStore.findCurrent(player, tracker.queue as ImmutableSeq?,
                            tracker.playing as PeriodKey?, tracker.period as PeriodInfo?)
                }
                tracker.update((player as PlaybackEngine).currentTimeline())
            }
            12 -> {
                val collector = ((first as ListenerBridge).target as RelayHolder).delegate as EventCollector
                val pair = second as Pair<*, *>
                collector.onFormatChanged(pair.first as Int, pair.second as PeriodKey?, third as LoadData?)
            }
            13 -> {
                val collector = ((first as ListenerBridge).target as RelayHolder).delegate as EventCollector
                val pair = second as Pair<*, *>
                collector.onDrmError(pair.first as Int, pair.second as PeriodKey?, third as Exception?)
            }
            14 -> {
                val useCase = first as GetSchoolBrandingUseCase
                val engine: PlaybackEngine = (useCase.playerListener as PlayerListener).player
                val collector: EventCollector = engine.analytics
                val eventTime: EventStamp = collector.currentEventTime()
                collector.send(eventTime, 1009, AnalyticsEvent(eventTime, second as FormatInfo?, third as ReuseInfo?, 24))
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
                val periodKey: PeriodKey? = dispatcher.periodKey
                (second as DrmEventListener).onDrmError(windowIndex, periodKey, third as Exception?)
            }
            else -> {
                val ssoClientHolder = first as SsoClientHolder
                val index = ssoClientHolder.index
                val periodKey = ssoClientHolder.periodKey as PeriodKey?
                (second as SourceEventListener).onFormatChanged(index, periodKey, third as LoadData?)
            }
        }
    }
}
