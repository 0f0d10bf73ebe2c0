/*
 * Gives this package typed access to private and protected members of Media3, WorkManager,
 * Retrofit, Fragment and PlayerView classes through Java reflection. Properties read fields
 * through field or the read and write helpers and cast the result to the member's type. Functions
 * look up declared methods through method and invoke them. Every access looks the member up again
 * by name, so a renamed or removed library member fails only when it is called. Setters write the
 * field directly, and no library method runs when they do.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNCHECKED_CAST")

package dispatch

import android.view.View
import android.window.SurfaceSyncGroup
import androidx.fragment.app.Fragment
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.ExoPlayerImpl
import androidx.media3.exoplayer.MediaPeriodQueue
import androidx.media3.exoplayer.MediaSourceList
import androidx.media3.exoplayer.analytics.AnalyticsCollector
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.ui.PlayerView
import androidx.work.impl.ExecutionListener
import androidx.work.impl.Processor
import androidx.work.impl.WorkerWrapper
import com.google.common.collect.ImmutableList
import retrofit2.Call
import retrofit2.DefaultCallAdapterFactory
import app.runtime.field

// Private and protected members of the libraries DispatchRunnable's merged branches read, under their
// own names: compiled code can't reach them from this package, reflection can.

private fun method(type: Class<*>, name: String, vararg parameters: Class<*>) =
    type.getDeclaredMethod(name, *parameters).apply { isAccessible = true }

/**
 * The cast is non-null, so a null field value makes this getter throw instead of returning null.
 */
internal val ExoPlayerImpl.analyticsCollector: AnalyticsCollector
    get() = field(ExoPlayerImpl::class.java, "analyticsCollector").get(this) as AnalyticsCollector

internal val MediaPeriodQueue.analyticsCollector: AnalyticsCollector
    get() = field(MediaPeriodQueue::class.java, "analyticsCollector").get(this) as AnalyticsCollector

/**
 * The field is read as an AnalyticsCollector, so a listener of any other type there fails the
 * cast.
 */
internal val MediaSourceList.eventListener: AnalyticsCollector
    get() = field(MediaSourceList::class.java, "eventListener").get(this) as AnalyticsCollector

/**
 * The cast is nullable, so a dispatcher created without a listener yields null.
 */
internal val AudioRendererEventListener.EventDispatcher.listener: AudioRendererEventListener?
    get() = field(AudioRendererEventListener.EventDispatcher::class.java, "listener").get(this) as AudioRendererEventListener?

internal val DefaultCallAdapterFactory.ExecutorCallbackCall<*>.delegate: Call<*>
    get() = field(DefaultCallAdapterFactory.ExecutorCallbackCall::class.java, "delegate").get(this) as Call<*>

/**
 * No parameter classes are given, so only the no-argument overload declared on
 * DefaultAnalyticsCollector itself matches.
 */
internal fun DefaultAnalyticsCollector.generateReadingMediaPeriodEventTime(): AnalyticsListener.EventTime =
    method(DefaultAnalyticsCollector::class.java, "generateReadingMediaPeriodEventTime").invoke(this) as AnalyticsListener.EventTime

/**
 * Calls the collector's own sendEvent with an event time, a flag and an event to deliver to its
 * analytics listeners.
 */
internal fun DefaultAnalyticsCollector.sendEvent(
    eventTime: AnalyticsListener.EventTime,
    eventFlag: Int,
    event: ListenerSet.Event<AnalyticsListener>
) {
    // The lookup must name the primitive int class to match the declared int parameter. An
    // exception thrown by sendEvent arrives wrapped in InvocationTargetException.
    method(DefaultAnalyticsCollector::class.java, "sendEvent", AnalyticsListener.EventTime::class.java,
        Int::class.javaPrimitiveType!!, ListenerSet.Event::class.java).invoke(this, eventTime, eventFlag, event)
}

/**
 * The invoke result is discarded, because only the tracker's internal state changes.
 */
internal fun DefaultAnalyticsCollector.MediaPeriodQueueTracker.updateMediaPeriodTimelines(timeline: Timeline) {
    // Matches only a method declared on the tracker class whose single parameter is a Timeline.
    method(DefaultAnalyticsCollector.MediaPeriodQueueTracker::class.java, "updateMediaPeriodTimelines", Timeline::class.java)
        .invoke(this, timeline)
}

/** The tracker's static lookup of the player's current period in the queue. */
internal fun findCurrentPlayerMediaPeriodInQueue(
    player: Player,
    queue: ImmutableList<MediaSource.MediaPeriodId>?,
    playingPeriod: MediaSource.MediaPeriodId?,
    period: Timeline.Period?
): MediaSource.MediaPeriodId? = method(DefaultAnalyticsCollector.MediaPeriodQueueTracker::class.java,
    "findCurrentPlayerMediaPeriodInQueue", Player::class.java, ImmutableList::class.java,
    MediaSource.MediaPeriodId::class.java, Timeline.Period::class.java).invoke(null, player, queue, playingPeriod, period)
    as MediaSource.MediaPeriodId?

internal val Processor.mLock: Any
    get() = field(Processor::class.java, "mLock").get(this)!!

/**
 * The cast checks only that the value is a Map, because generic types are erased. An entry of the
 * wrong type fails later, where it is read. The getter returns the processor's own map object.
 */
internal val Processor.mEnqueuedWorkMap: MutableMap<String, WorkerWrapper>
    get() = field(Processor::class.java, "mEnqueuedWorkMap").get(this) as MutableMap<String, WorkerWrapper>

/**
 * The cast checks only that the value is a List; element types are not checked here.
 */
internal val Processor.mOuterListeners: List<ExecutionListener>
    get() = field(Processor::class.java, "mOuterListeners").get(this) as List<ExecutionListener>

/**
 * Returns null when the invoked method returns null for that id.
 */
internal fun Processor.getWorkerWrapperUnsafe(id: String): WorkerWrapper? =
    method(Processor::class.java, "getWorkerWrapperUnsafe", String::class.java).invoke(this, id) as WorkerWrapper?

/** The work processor's log tag. */
internal val processorTag: String
    get() = field(Processor::class.java, "TAG").get(null) as String

/**
 * The cast to T is unchecked inside read. A mismatched type shows up as a ClassCastException where
 * the caller uses the value.
 */
private fun <T> read(type: Class<*>, name: String, owner: Any): T = field(type, name).get(owner) as T

/**
 * Field.set throws IllegalArgumentException if value does not fit the field's declared type.
 */
private fun write(type: Class<*>, name: String, owner: Any, value: Any?) = field(type, name).set(owner, value)

/**
 * Looked up once and shared by the tracker properties below; field lookups still happen by name on
 * each access.
 */
private val trackerClass = DefaultAnalyticsCollector.MediaPeriodQueueTracker::class.java

/**
 * Returns the player the collector was built for.
 */
internal val DefaultAnalyticsCollector.player: Player
    get() = read(DefaultAnalyticsCollector::class.java, "player", this)

internal val DefaultAnalyticsCollector.mediaPeriodQueueTracker: DefaultAnalyticsCollector.MediaPeriodQueueTracker
    get() = read(DefaultAnalyticsCollector::class.java, "mediaPeriodQueueTracker", this)

/**
 * Returns the Period object stored in the tracker's field.
 */
internal val DefaultAnalyticsCollector.MediaPeriodQueueTracker.period: Timeline.Period
    get() = read(trackerClass, "period", this)

/**
 * The setter swaps the whole list reference, so the tracker sees the new queue on its next read of
 * the field.
 */
internal var DefaultAnalyticsCollector.MediaPeriodQueueTracker.mediaPeriodQueue: ImmutableList<MediaSource.MediaPeriodId>
    get() = read(trackerClass, "mediaPeriodQueue", this)
    set(value) = write(trackerClass, "mediaPeriodQueue", this, value)

/**
 * Null is allowed in both directions: null is read back as null and written through as null.
 */
internal var DefaultAnalyticsCollector.MediaPeriodQueueTracker.currentPlayerMediaPeriod: MediaSource.MediaPeriodId?
    get() = read(trackerClass, "currentPlayerMediaPeriod", this)
    set(value) = write(trackerClass, "currentPlayerMediaPeriod", this, value)

internal var DefaultAnalyticsCollector.MediaPeriodQueueTracker.playingMediaPeriod: MediaSource.MediaPeriodId?
    get() = read(trackerClass, "playingMediaPeriod", this)
    set(value) = write(trackerClass, "playingMediaPeriod", this, value)

/**
 * This is the read side of the tracker's periods, and it is kept apart from the playing one above.
 */
internal var DefaultAnalyticsCollector.MediaPeriodQueueTracker.readingMediaPeriod: MediaSource.MediaPeriodId?
    get() = read(trackerClass, "readingMediaPeriod", this)
    set(value) = write(trackerClass, "readingMediaPeriod", this, value)

/**
 * Reads and replaces the SurfaceSyncGroup held by PlayerView's API 34 compatibility helper.
 */
internal var PlayerView.SurfaceSyncGroupCompatV34.surfaceSyncGroup: SurfaceSyncGroup?
    get() = read(PlayerView.SurfaceSyncGroupCompatV34::class.java, "surfaceSyncGroup", this)
    set(value) = write(PlayerView.SurfaceSyncGroupCompatV34::class.java, "surfaceSyncGroup", this, value)

/**
 * Reads Fragment's own view field directly, without going through requireView.
 */
internal val Fragment.mView: View
    get() = read(Fragment::class.java, "mView", this)
