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
