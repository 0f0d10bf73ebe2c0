@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")

package dispatch

import androidx.fragment.app.DefaultSpecialEffectsController.AnimationEffect
import androidx.fragment.app.DefaultSpecialEffectsController.SpecialEffectsInfo
import androidx.media3.exoplayer.ExoPlayerImpl
import androidx.media3.exoplayer.MediaSourceList
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.ui.PlayerView
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.utils.futures.SettableFuture
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.media3.common.Timeline
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import com.onesignal.core.activities.PermissionsActivity
import com.onesignal.core.internal.application.impl.ApplicationService
import kotlinx.coroutines.Job

/** Reads a private field of a library object, which only reflection may do from here. */
private fun fieldOf(owner: Any, type: Class<*>, name: String): Any? =
    type.getDeclaredField(name).apply { isAccessible = true }.get(owner)

/** Writes a private field of a library object; compiled code may not, so this goes through reflection. */
private fun setField(owner: Any, type: Class<*>, name: String, value: Any?) {
    type.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
}

/** Calls a private (lambda) method of a library class, which only reflection may do from here. */
private fun callPrivate(type: Class<*>, name: String, owner: Any?, vararg args: Pair<Class<*>, Any?>): Any? =
    type.getDeclaredMethod(name, *args.map { it.first }.toTypedArray()).apply { isAccessible = true }
        .invoke(owner, *args.map { it.second }.toTypedArray())

/** The enclosing instance of an inner library class, which only the JVM's synthetic field holds. */
private fun outerOf(inner: Any): Any? = fieldOf(inner, inner.javaClass, "this\$0")

/** The player whose component listener this is. */
internal val ExoPlayerImpl.ComponentListener.player: ExoPlayerImpl
    get() = outerOf(this) as ExoPlayerImpl

/** The media source list this listener forwards the events of. */
internal val MediaSourceList.ForwardingEventListener.`this$0`: MediaSourceList
    get() = outerOf(this) as MediaSourceList

/** Completes the operation's animation effect for this info once its view transition has ended. */
internal fun SpecialEffectsInfo.finish() {
    for (effect in operation.effects.toList()) {
        if (effect is AnimationEffect && effect.animationInfo === this) {
            operation.completeEffect(effect)
        }
    }
}

/** Runs the service's decor-view-ready step for [runnable], the body of its posted lambda. */
fun decorViewReadyStep(service: ApplicationService?, runnable: Runnable?, self: ApplicationService?) {
    callPrivate(ApplicationService::class.java, "decorViewReady\$lambda-1", null, ApplicationService::class.java to service,
        Runnable::class.java to runnable, ApplicationService::class.java to self)
}

/** The player's analytics collector, which sends its events. */
internal val ExoPlayerImpl.analytics: DefaultAnalyticsCollector
    get() = analyticsCollector as DefaultAnalyticsCollector

/** The event time of the media period being read, as renderer events use. */
internal fun DefaultAnalyticsCollector.currentEventTime(): AnalyticsListener.EventTime =
    generateReadingMediaPeriodEventTime()

/** The delayed permission result callback: [grantResults] for the permission the activity was started for. */
internal fun PermissionsActivity.Companion.a(grantResults: IntArray, activity: PermissionsActivity) {
    val permission = activity.intent.getStringExtra(PermissionsActivity.INTENT_EXTRA_ANDROID_PERMISSION_STRING).orEmpty()
    callPrivate(PermissionsActivity::class.java, "onRequestPermissionsResult\$lambda-0", null,
        Array<String>::class.java to arrayOf(permission), IntArray::class.java to grantResults,
        PermissionsActivity::class.java to activity)
}

/** Shows [bitmap] as the player view's image, as its image output does on the main thread. */
internal fun showPlayerImage(view: PlayerView, bitmap: Bitmap) {
    callPrivate(PlayerView::class.java, "lambda\$onImageAvailable\$1", view, Bitmap::class.java to bitmap)
}

/** The runner's result: cancelled once the worker's job has been cancelled. */
internal val WorkerWrapper.resultFuture: SettableFuture<Any?>
    get() = SettableFuture.create<Any?>().also {
        if ((fieldOf(this, WorkerWrapper::class.java, "workerJob") as Job).isCancelled) it.cancel(false)
    }

// The player's and the spherical view's own state, written where their inlined handlers write it.

internal var ExoPlayerImpl.videoSize: VideoSize
    get() = fieldOf(this, ExoPlayerImpl::class.java, "videoSize") as VideoSize
    set(value) = setField(this, ExoPlayerImpl::class.java, "videoSize", value)

internal var ExoPlayerImpl.pendingOperationAcks: Int
    get() = fieldOf(this, ExoPlayerImpl::class.java, "pendingOperationAcks") as Int
    set(value) = setField(this, ExoPlayerImpl::class.java, "pendingOperationAcks", value)

internal var ExoPlayerImpl.pendingDiscontinuityReason: Int
    get() = fieldOf(this, ExoPlayerImpl::class.java, "pendingDiscontinuityReason") as Int
    set(value) = setField(this, ExoPlayerImpl::class.java, "pendingDiscontinuityReason", value)

internal var ExoPlayerImpl.pendingDiscontinuity: Boolean
    get() = fieldOf(this, ExoPlayerImpl::class.java, "pendingDiscontinuity") as Boolean
    set(value) = setField(this, ExoPlayerImpl::class.java, "pendingDiscontinuity", value)

internal var ExoPlayerImpl.maskingWindowIndex: Int
    get() = fieldOf(this, ExoPlayerImpl::class.java, "maskingWindowIndex") as Int
    set(value) = setField(this, ExoPlayerImpl::class.java, "maskingWindowIndex", value)

internal var ExoPlayerImpl.maskingWindowPositionMs: Long
    get() = fieldOf(this, ExoPlayerImpl::class.java, "maskingWindowPositionMs") as Long
    set(value) = setField(this, ExoPlayerImpl::class.java, "maskingWindowPositionMs", value)

internal var SphericalGLSurfaceView.surfaceTexture: SurfaceTexture?
    get() = fieldOf(this, SphericalGLSurfaceView::class.java, "surfaceTexture") as SurfaceTexture?
    set(value) = setField(this, SphericalGLSurfaceView::class.java, "surfaceTexture", value)

internal var SphericalGLSurfaceView.surface: Surface?
    get() = fieldOf(this, SphericalGLSurfaceView::class.java, "surface") as Surface?
    set(value) = setField(this, SphericalGLSurfaceView::class.java, "surface", value)

/** A source holder snapshot's timeline; setting it updates the snapshot. */
internal var ExoPlayerImpl.MediaSourceHolderSnapshot.timeline: Timeline
    get() = getTimeline()
    set(value) = updateTimeline(value)


// The constraint tracking worker's lock, constraints-unmet flag and result future (its private
// lock, areConstraintsUnmet and future, as the work runtime before its coroutine rewrite held them).

internal val androidx.work.impl.workers.ConstraintTrackingWorker.H: Any
    get() = fieldOf(this, androidx.work.impl.workers.ConstraintTrackingWorker::class.java, "lock")!!

internal val androidx.work.impl.workers.ConstraintTrackingWorker.I: Boolean
    get() = fieldOf(this, androidx.work.impl.workers.ConstraintTrackingWorker::class.java, "areConstraintsUnmet") as Boolean

@Suppress("UNCHECKED_CAST")
internal val androidx.work.impl.workers.ConstraintTrackingWorker.J: SettableFuture<Any?>
    get() = fieldOf(this, androidx.work.impl.workers.ConstraintTrackingWorker::class.java, "future") as SettableFuture<Any?>

// The private and package-private library members that DispatchRunnable2's inlined branches read,
// under the members' own names (compiled code outside their packages may not reach them).

internal val ExoPlayerImpl.listeners: androidx.media3.common.util.ListenerSet<androidx.media3.common.Player.Listener>
    @Suppress("UNCHECKED_CAST")
    get() = fieldOf(this, ExoPlayerImpl::class.java, "listeners") as androidx.media3.common.util.ListenerSet<androidx.media3.common.Player.Listener>

internal val ExoPlayerImpl.mediaSourceHolderSnapshots: List<ExoPlayerImpl.MediaSourceHolderSnapshot>
    @Suppress("UNCHECKED_CAST")
    get() = fieldOf(this, ExoPlayerImpl::class.java, "mediaSourceHolderSnapshots") as List<ExoPlayerImpl.MediaSourceHolderSnapshot>

internal val ExoPlayerImpl.period: Timeline.Period
    get() = fieldOf(this, ExoPlayerImpl::class.java, "period") as Timeline.Period

internal val ExoPlayerImpl.playbackInfo: androidx.media3.exoplayer.PlaybackInfo
    get() = fieldOf(this, ExoPlayerImpl::class.java, "playbackInfo") as androidx.media3.exoplayer.PlaybackInfo

internal fun ExoPlayerImpl.updatePlaybackInfo(
    playbackInfo: androidx.media3.exoplayer.PlaybackInfo, timelineChangeReason: Int, positionDiscontinuity: Boolean,
    positionDiscontinuityReason: Int, discontinuityWindowStartPositionUs: Long, oldMaskingMediaItemIndex: Int,
    repeatCurrentMediaItem: Boolean
) {
    val int = Int::class.javaPrimitiveType!!
    val boolean = Boolean::class.javaPrimitiveType!!
    callPrivate(ExoPlayerImpl::class.java, "updatePlaybackInfo", this,
        androidx.media3.exoplayer.PlaybackInfo::class.java to playbackInfo, int to timelineChangeReason,
        boolean to positionDiscontinuity, int to positionDiscontinuityReason,
        Long::class.javaPrimitiveType!! to discontinuityWindowStartPositionUs, int to oldMaskingMediaItemIndex,
        boolean to repeatCurrentMediaItem)
}

internal val androidx.media3.exoplayer.PlaylistTimeline.timelines: Array<Timeline>
    @Suppress("UNCHECKED_CAST")
    get() = fieldOf(this, androidx.media3.exoplayer.PlaylistTimeline::class.java, "timelines") as Array<Timeline>

internal val SphericalGLSurfaceView.videoSurfaceListeners: java.util.concurrent.CopyOnWriteArrayList<*>
    get() = fieldOf(this, SphericalGLSurfaceView::class.java, "videoSurfaceListeners") as java.util.concurrent.CopyOnWriteArrayList<*>

internal val androidx.lifecycle.DispatchQueue.queue: java.util.Queue<*>
    get() = fieldOf(this, androidx.lifecycle.DispatchQueue::class.java, "queue") as java.util.Queue<*>

internal val androidx.work.impl.background.greedy.TimeLimiter.launcher: Any
    get() = fieldOf(this, androidx.work.impl.background.greedy.TimeLimiter::class.java, "launcher")!!

internal fun androidx.work.impl.utils.SerialExecutorImpl.scheduleNext() {
    callPrivate(androidx.work.impl.utils.SerialExecutorImpl::class.java, "scheduleNext", this)
}

/** The future's state: its result, a failure, or a Cancellation. */
internal val androidx.work.impl.utils.futures.AbstractFuture<*>.value: Any?
    get() = fieldOf(this, androidx.work.impl.utils.futures.AbstractFuture::class.java, "value")

internal val com.datadog.android.core.internal.CoreFeature.internalLogger: com.datadog.android.api.InternalLogger
    get() = fieldOf(this, com.datadog.android.core.internal.CoreFeature::class.java, "internalLogger")
        as com.datadog.android.api.InternalLogger

internal val com.google.android.datatransport.runtime.TransportImpl<*>.transportContext: com.google.android.datatransport.runtime.TransportContext
    get() = callPrivate(com.google.android.datatransport.runtime.TransportImpl::class.java, "getTransportContext", this)
        as com.google.android.datatransport.runtime.TransportContext

internal val com.google.android.material.datepicker.DateFormatTextWatcher.dateFormat: java.text.DateFormat
    get() = fieldOf(this, com.google.android.material.datepicker.DateFormatTextWatcher::class.java, "dateFormat") as java.text.DateFormat

internal val com.google.android.material.datepicker.DateFormatTextWatcher.textInputLayout: com.google.android.material.textfield.TextInputLayout
    get() = fieldOf(this, com.google.android.material.datepicker.DateFormatTextWatcher::class.java, "textInputLayout")
        as com.google.android.material.textfield.TextInputLayout

internal fun com.google.android.material.datepicker.DateFormatTextWatcher.onInvalidDate() {
    callPrivate(com.google.android.material.datepicker.DateFormatTextWatcher::class.java, "onInvalidDate", this)
}

/** UtcDates.getTodayCalendar(): today in UTC, as the date pickers read it. */
internal fun getTodayCalendar(): java.util.Calendar =
    callPrivate(Class.forName("com.google.android.material.datepicker.UtcDates"), "getTodayCalendar", null) as java.util.Calendar

internal val com.google.firebase.crashlytics.internal.send.ReportQueue.transport: com.google.android.datatransport.Transport<*>
    get() = fieldOf(this, com.google.firebase.crashlytics.internal.send.ReportQueue::class.java, "transport")
        as com.google.android.datatransport.Transport<*>

internal fun com.google.firebase.messaging.FirebaseMessaging.blockingGetToken(): String? =
    callPrivate(com.google.firebase.messaging.FirebaseMessaging::class.java, "blockingGetToken", this) as String?
