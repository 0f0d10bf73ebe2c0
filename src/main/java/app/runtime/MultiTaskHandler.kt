@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.runtime

import com.amplitude.core.Amplitude as AnalyticsClient
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.LocaleList
import android.support.v4.media.session.b_2
import android.util.Log
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.internal.StateListAnimator.Tuple as StateTuple
import apiconfig.BuiltConfig
import assignments.AssignmentSubmission
import backnav.AnimatedBackCallbackDelegate
import backnav.BackCallbackDelegate
import com.google.android.material.motion.MaterialBackHandler as BackHandler
import billing.BillingRepository
import app.runtime.AnyArrayMap as PermanentEntries
import app.runtime.AnyLruCache as RecentEntries
import callbacks.CompletionCallback
import choreography.FrameCallbackDispatcher
import com.lyft.kronos.Clock as DeviceClock
import com.branelor.submit.assignment.provider.repository.remote.api.models.UpdateSubmissionContentDTO
import com.google.android.gms.internal.measurement.D1_2
import com.google.android.gms.internal.measurement.Q1_2
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.firebase.encoders.EncodingException
import common.ParentSize
import common.RemoteDataSource
import concurrency.ExecutorExtensions
import com.datadog.android.core.configuration.UploadFrequency
import com.datadog.android.core.internal.ContextProvider
import com.datadog.android.api.InternalLogger
import com.google.firebase.encoders.ObjectEncoder as ValueEncoder
import com.google.firebase.encoders.proto.ProtobufDataEncoderContext as JsonEncoderContext
import com.amplitude.core.events.BaseEvent as StoredEvent
import fab.i0
import fab.j0
import fab.p0
import fab.q0
import fab.SizeSpec
import fab.WrapContentSize
import kotlinx.coroutines.flow.first as firstResult
import kotlinx.coroutines.flow.flowOn as onContext
import kotlinx.coroutines.flow.single as singleResult
import androidx.compose.ui.text.font.AsyncTypefaceCache.AsyncTypefaceResult as CachedResult
import app.runtime.LoadAction
import androidx.compose.ui.text.font.AsyncTypefaceCache.Key as TypefaceKey
import app.runtime.AnyState as TypefaceState
import frames.FrameScheduler
import com.apollographql.apollo.ApolloClient as GraphClient
import com.google.firebase.crashlytics.internal.network.HttpResponse as HttpResult
import com.amplitude.id.utilities.KeyValueStore
import interceptors.InterceptorChain
import interceptors.TransportInterceptor
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.URL
import java.net.URLEncoder
import java.util.Arrays
import java.util.Properties
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import jobs.ArgumentRunnable
import com.amplitude.core.utilities.toEvents
import com.bumptech.glide.load.Key as ResourceKey
import kotlinx.coroutines.launch
import livedata.MutableData
import livedata.ObservedData
import androidx.compose.ui.text.font.PlatformFontLoader as PlatformLoader
import androidx.compose.ui.text.intl.Locale as AppLocale
import androidx.compose.ui.text.intl.LocaleList as AppLocaleList
import com.amplitude.common.Logger
import mappers.SubmissionMapper
import app.model.School
import app.model.FormSection as Section
import com.datadog.android.core.internal.net.info.NetworkInfoProvider
import com.lyft.kronos.internal.ntp.SntpClient.InvalidServerReplyException as NtpException
import com.lyft.kronos.internal.ntp.SntpClient.Response as NtpResult
import app.runtime.NtpTransport
import operations.ContextFolding
import com.apollographql.apollo.api.EmptyExecutionContext as EmptyContext
import com.apollographql.apollo.api.ExecutionContext
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.CustomScalarAdapters as ScalarAdapters
import org.json.JSONArray
import app.result.Outcome.Failure as Failed
import app.result.AnyOutcome as Outcome
import app.result.Outcome.Success as Succeeded
import app.pages.PagesRepository
import app.runtime.AnyDataWriter as DataWriter
import com.datadog.android.core.internal.persistence.Storage
import providers.FirebaseProvider
import requests.GraphRequest
import resources.CleanupThreadFactory
import com.bumptech.glide.load.engine.Engine
import app.runtime.AnyEngineResource as EngineResource
import app.runtime.AnyResource as Resource
import com.bumptech.glide.load.engine.EngineResource.ResourceListener
import com.bumptech.glide.load.engine.ActiveResources.ResourceWeakReference as ResourceReference
import responses.ApiResponse
import app.result.AnyApiResult as ApiResult
import app.result.ApiFailure as ErrorResult
import app.result.ApiSuccess as SuccessResult
import results.UnknownError
import runnables.TargetRunnable
import com.apollographql.apollo.api.Query as ReadOperation
import com.apollographql.apollo.api.Mutation as WriteOperation
import scheduler.TaskRegistry
import com.datadog.android.core.internal.data.upload.UploadScheduler
import schools.GetCurrentSchoolUseCase
import app.currentsection.GetCurrentSectionUseCase
import app.runtime.AnyState as ValueState
import com.amplitude.core.utilities.EventsFileStorage as EventStorage
import submissions.SubmissionsApi
import sync.LockObject
import com.datadog.android.core.internal.system.SystemInfoProvider
import app.runtime.AnyCompleteListener as CompletionListener
import app.runtime.AnyTask as PendingTask
import text.Strings
import androidx.compose.ui.text.font.Font as FontRequest
import com.datadog.android.core.internal.data.upload.DataUploader
import uploadjobs.UploadRunnable
import util.Booleans
import androidx.viewbinding.ViewBinding as RootViewProvider
import app.runtime.AnyDataWriter as BatchFileWriter

class MultiTaskHandler : RootViewProvider, SizeSpec, UploadScheduler, KeyValueStore, DataWriter, CompletionListener {
    @JvmField
    var kind = 0

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    constructor(seekBar: SeekBar, userSeeking: MutableData, onCompleted: CompletionCallback) {
        kind = 20
        primary = seekBar
        secondary = userSeeking
        tertiary = onCompleted
    }

    constructor(directory: File, key: String, logger: Logger?) {
        kind = 12
        primary = Properties()
        secondary = File(directory, Strings.surround("amplitude-identity-", key, ".properties"))
        tertiary = logger
    }

    constructor(storage: EventStorage, logger: Logger, amplitude: AnalyticsClient) {
        kind = 1
        primary = storage
        secondary = logger
        tertiary = amplitude
    }

    constructor(delegateWriter: BatchFileWriter, executorService: ExecutorService, internalLogger: InternalLogger) {
        kind = 18
        primary = delegateWriter
        secondary = executorService
        tertiary = internalLogger
    }

    constructor(
        getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
        getCurrentSectionUseCase: GetCurrentSectionUseCase,
        pagesRepository: PagesRepository
    ) {
        kind = 13
        primary = getCurrentSchoolUseCase
        secondary = getCurrentSectionUseCase
        tertiary = pagesRepository
    }

    constructor(apolloClient: GraphClient, operation: Operation<*>) {
        kind = 15
        primary = apolloClient
        secondary = operation
        tertiary = EmptyContext
    }

    constructor(sku: String, repository: BillingRepository, firebaseProvider: FirebaseProvider) {
        kind = 22
        primary = sku
        secondary = repository
        tertiary = firebaseProvider
    }

    constructor(networkInfoProvider: NetworkInfoProvider, appContext: Context, internalLogger: InternalLogger) {
        kind = 7
        primary = networkInfoProvider
        secondary = internalLogger
        // Only a weak reference to the context is kept.
        tertiary = WeakReference(appContext)
    }

    constructor(
        dataUploader: DataUploader,
        contextProvider: ContextProvider,
        networkInfoProvider: NetworkInfoProvider,
        storage: Storage,
        systemInfoProvider: SystemInfoProvider,
        executor: ScheduledThreadPoolExecutor,
        internalLogger: InternalLogger,
        uploadFrequency: UploadFrequency
    ) {
        kind = 4
        primary = executor
        secondary = internalLogger
        // The runnable is built once here, so startUploadTimer and cancelUpload both act on this
        // same instance.
        tertiary = UploadRunnable(
            dataUploader,
            contextProvider,
            networkInfoProvider,
            storage,
            systemInfoProvider,
            executor,
            internalLogger,
            uploadFrequency
        )
    }

    constructor(api: SubmissionsApi, remoteDataSource: RemoteDataSource, mapper: SubmissionMapper) {
        kind = 16
        primary = api
        secondary = remoteDataSource
        tertiary = mapper
    }

    /**
     * Kind 17 leaves all three fields null. Any kind not listed gets the animator list and end
     * listener.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            17 -> return
            23 -> {
                primary = RecentEntries(16)
                val entries = PermanentEntries()
                entries.clear()
                secondary = entries
                tertiary = LockObject(11)
            }
            24 -> tertiary = LockObject(11)
            28 -> {
                primary = WeakHashMap<Any?, Any?>()
                secondary = WeakHashMap<Any?, Any?>()
                tertiary = WeakHashMap<Any?, Any?>()
            }
            29 -> {
                val executor = Executors.newSingleThreadExecutor(CleanupThreadFactory())
                tertiary = HashMap<Any?, Any?>()
                primary = ReferenceQueue<Any?>()
                // The queue and map are set before the task is handed to the executor, and
                // submission makes these writes visible to the worker thread.
                executor.execute(TargetRunnable(13, this))
            }
            else -> {
                primary = ArrayList<Any?>()
                secondary = null
                tertiary = AnimationEndListener(2, this)
            }
        }
    }

    constructor(url: String, queryParams: HashMap<String?, String?>) {
        kind = 14
        primary = url
        secondary = queryParams
        tertiary = HashMap<Any?, Any?>()
    }

    constructor(handler: BackHandler, view: View) {
        kind = 11
        val sdk = Build.VERSION.SDK_INT
        // Below API 33 no delegate is made, so updateVisibility does nothing.
        primary = if (sdk >= 34) AnimatedBackCallbackDelegate() else if (sdk >= 33) BackCallbackDelegate() else null
        secondary = handler
        tertiary = view
    }

    constructor(getValsaLinUseCase: Q1_2) {
        kind = 21
        primary = getValsaLinUseCase
    }

    constructor(runnable: Runnable) {
        kind = 0
        secondary = CopyOnWriteArrayList<Any?>()
        tertiary = HashMap<Any?, Any?>()
        primary = runnable
    }

    constructor(state: TypefaceState, parent: MultiTaskHandler?) {
        kind = 27
        primary = state
        secondary = parent
        // Captured once for the identity comparison in isSuspended.
        tertiary = state.value
    }

    constructor(scheduler: FrameScheduler) {
        kind = 25
        primary = scheduler
        secondary = Choreographer.getInstance()
        tertiary = FrameCallbackDispatcher(0, this)
    }

    constructor(button: ExtendedFloatingActionButton, parentSize: ParentSize, wrapSize: WrapContentSize) {
        kind = 3
        tertiary = button
        primary = parentSize
        secondary = wrapSize
    }

    override fun write(element: Any) {
        val task = ArgumentRunnable(6, this, element)
        val logger = tertiary as InternalLogger
        ExecutorExtensions.submitSafe(secondary as ExecutorService, "Data writing", logger, task)
    }

    override fun stopScheduling() {
        (primary as ScheduledThreadPoolExecutor).remove(tertiary as UploadRunnable)
    }

    /**
     * The delay is read from the runnable each time the timer starts.
     */
    override fun startScheduling() {
        val uploadRunnable = tertiary as UploadRunnable
        val delay = uploadRunnable.delayMs
        val unit = TimeUnit.MILLISECONDS
        ExecutorExtensions.scheduleSafe(
            primary as ScheduledThreadPoolExecutor,
            "Data upload",
            delay,
            unit,
            secondary as InternalLogger,
            uploadRunnable
        )
    }

    /**
     * -1 (MATCH_PARENT) defers to primary, 0 and -2 (WRAP_CONTENT) defer to secondary, and any
     * other value is returned as the size.
     */
    override fun resolveWidth(): Int {
        val q0 = (tertiary as ExtendedFloatingActionButton).q0
        if (q0 == -1) {
            return (primary as SizeSpec).resolveWidth()
        }
        if (q0 != 0 && q0 != -2) {
            return q0
        }
        return (secondary as SizeSpec).resolveWidth()
    }

    /**
     * Same rule as resolveWidth, applied to p0.
     */
    override fun resolveHeight(): Int {
        val p0 = (tertiary as ExtendedFloatingActionButton).p0
        if (p0 == -1) {
            return (primary as SizeSpec).resolveHeight()
        }
        if (p0 != 0 && p0 != -2) {
            return p0
        }
        return (secondary as SizeSpec).resolveHeight()
    }

    override fun getIconSpacing(): Int {
        return (tertiary as ExtendedFloatingActionButton).j0
    }

    override fun getIconMarginEnd(): Int {
        return (tertiary as ExtendedFloatingActionButton).i0
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams {
        val button = tertiary as ExtendedFloatingActionButton
        // A stored 0 is passed as -2, ViewGroup.LayoutParams.WRAP_CONTENT.
        val w = if (button.q0 == 0) -2 else button.q0
        val h = if (button.p0 == 0) -2 else button.p0
        return ViewGroup.LayoutParams(w, h)
    }

    /**
     * A missing key, or text that is not a Long such as 12a, returns the default.
     */
    override fun getLong(key: String, default: Long): Long {
        val property = (primary as Properties).getProperty(key, "")
        val value = property.toLongOrNull()
        return value?.toLong() ?: default
    }

    /**
     * Every put rewrites the whole file. It returns true even when saving fails, since
     * saveProperties only logs.
     */
    override fun putLong(key: String, value: Long): Boolean {
        (primary as Properties).setProperty(key, value.toString())
        saveProperties()
        return true
    }

    override fun deleteKey(key: String) {
        (primary as Properties).remove(key)
        saveProperties()
    }

    override fun write(data: List<Any>) {
        for (element in data) {
            write(element)
        }
    }

    fun setString(key: String, value: String) {
        (primary as Properties).setProperty(key, value)
        saveProperties()
    }

    override fun getRoot(): View {
        return primary as ConstraintLayout
    }

    // Kind 6, the image attachment row: its close button and its image.
    val closeAttachment: Any? get() = secondary

    val image: Any? get() = tertiary

    /**
     * Replaces the file with all current properties. Any Throwable is caught, and with a null
     * logger the failure goes unreported.
     */
    fun saveProperties() {
        val file = secondary as File
        try {
            FileOutputStream(file).use { stream ->
                (primary as Properties).store(stream, null)
            }
        } catch (e: Throwable) {
            val logger = tertiary as Logger?
            logger?.error(
                "Failed to save property file with path " + file.absolutePath + ", error stacktrace: " +
                    e.stackTraceToString()
            )
        }
    }

    fun updateVisibility(z: Boolean) {
        val delegate = primary as BackCallbackDelegate?
        if (delegate != null) {
            delegate.startListeningForBackCallbacks(secondary as BackHandler, tertiary as View, z)
        }
    }

    /**
     * Replacing a key drops the old reference's resource and clears it. Reference.clear does not
     * itself enqueue the reference.
     */
    @Synchronized
    fun registerReference(key: ResourceKey, resource: EngineResource) {
        val ref = ResourceReference(key, resource, primary as ReferenceQueue<Any?>, false)
        val previous = (tertiary as HashMap<Any?, Any?>).put(key, ref) as ResourceReference?
        if (previous != null) {
            previous.resource = null
            previous.clear()
        }
    }

    fun addAnimator(ints: IntArray, animator: ValueAnimator) {
        val tuple = StateTuple(ints, animator)
        animator.addListener(tertiary as AnimationEndListener)
        (primary as ArrayList<Any?>).add(tuple)
    }

    /**
     * A null tertiary counts as false.
     */
    fun buildConfig(): BuiltConfig {
        return BuiltConfig(primary as ScalarAdapters, secondary as Set<*>, (tertiary as Boolean?) == true)
    }

    /**
     * Called for references taken off the queue. The map entry is removed under the lock. A
     * non-cacheable reference, or one whose resource was dropped, reports nothing. The Engine
     * callback runs after the lock is released.
     */
    fun onReferenceCleared(ref: ResourceReference) {
        val resource: Resource
        synchronized(this) {
            (tertiary as HashMap<Any?, Any?>).remove(ref.key)
            if (!ref.isCacheable) return
            resource = ref.resource ?: return
        }
        val engineResource = EngineResource(resource, true, false, ref.key, secondary as ResourceListener)
        val listener = secondary as ResourceListener
        (listener as Engine).onResourceReleased(ref.key, engineResource)
    }

    /**
     * The id leaves the registry under its lock before the future is cancelled. cancel(false) lets
     * a run already in progress finish.
     */
    override fun onComplete(task: PendingTask) {
        val registry = primary as TaskRegistry
        val id = secondary as String
        val future = tertiary as ScheduledFuture<*>
        synchronized(registry.pending) {
            registry.pending.remove(id)
        }
        future.cancel(false)
    }

    /**
     * The encoder is found by the object's exact runtime class, so a subclass without its own
     * entry throws EncodingException.
     */
    @Throws(IOException::class)
    fun encodeObject(o: Any, stream: ByteArrayOutputStream) {
        val map = primary as Map<Class<*>, Any?>
        val context = JsonEncoderContext(stream, map as Map<Class<*>, ValueEncoder<*>>, secondary as Map<Class<*>, com.google.firebase.encoders.ValueEncoder<*>>, tertiary as ValueEncoder<Any?>)
        val encoder = map[o.javaClass] as ValueEncoder<Any?>?
            ?: throw EncodingException("No encoder for " + o.javaClass.toString())
        encoder.encode(o, context)
    }

    @Throws(IOException::class)
    fun httpGet(): HttpResult {
        var s: String? = null
        var stream: InputStream? = null
        val url = buildUrl(primary as String, secondary as Map<String?, String?>)
        val message = "GET Request URL: $url"
        // Logs only when verbose logging (level 2, Log.VERBOSE) is enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
        // A URL that is not https makes this cast throw ClassCastException before any request is
        // made.
        val connection = URL(url).openConnection() as HttpsURLConnection
        val responseCode: Int
        try {
            connection.readTimeout = 10000
            connection.connectTimeout = 10000
            connection.requestMethod = "GET"
            for (entry in (tertiary as HashMap<String, String>).entries) {
                connection.addRequestProperty(entry.key, entry.value)
            }
            connection.connect()
            responseCode = connection.responseCode
            stream = connection.inputStream
            if (stream != null) {
                val reader = BufferedReader(
                    InputStreamReader(stream, "UTF-8")
                )
                val cs = CharArray(8192)
                val builder = StringBuilder()
                while (true) {
                    val read = reader.read(cs)
                    if (read == -1) break
                    builder.append(cs, 0, read)
                }
                s = builder.toString()
            }
        } catch (e: Throwable) {
            stream?.close()
            connection.disconnect()
            throw e
        }
        stream?.close()
        connection.disconnect()
        return HttpResult(responseCode, s)
    }

    /**
     * Returns false only while the state's value is still the same object captured at construction
     * and every ancestor also returns false. The chain ends at a null parent.
     */
    fun isSuspended(): Boolean {
        if ((primary as ValueState).value === tertiary) {
            val parent = secondary as MultiTaskHandler?
            if (parent == null || !parent.isSuspended()) {
                return false
            }
        }
        return true
    }

    /**
     * Skipped while secondary's current value is true; null counts as false.
     */
    fun updateProgress(progress: Int) {
        if (!Booleans.isTrue((secondary as ObservedData).current() as Boolean?)) {
            (primary as SeekBar).setProgress(progress, true)
        }
    }

    /**
     * Deletes on the client's storage dispatcher and returns without waiting, so the file may
     * still exist when the caller continues.
     */
    fun removeStoredFile(filePath: String) {
        val client = tertiary as AnalyticsClient
        val scope = client.amplitudeScope
        scope.launch(client.storageIODispatcher) {
            (primary as EventStorage).removeFile(filePath)
        }
    }

    fun queryNtpServer(timeout: Long?, host: String): NtpResult {
        val clock = primary as DeviceClock
        val transport = tertiary as NtpTransport
        var socket: DatagramSocket? = null
        try {
            (secondary as NtpTransport).javaClass
            val address = InetAddress.getByName(host)
            transport.javaClass
            socket = DatagramSocket()
            // A null timeout throws NullPointerException before anything is sent. A timeout of 0
            // makes receive wait with no limit.
            socket.soTimeout = timeout!!.toInt()
            val bs = ByteArray(48)
            val packet = DatagramPacket(bs, 48, address, 123)
            bs[0] = 0x1B
            val p = clock.getCurrentTimeMs()
            val j1 = clock.getElapsedTimeMs()
            val l2 = p / 1000L
            val l3 = l2 + 2208988800L
            // The seconds since 1900 go into the transmit timestamp at offset 40, big-endian,
            // keeping only the low 32 bits.
            bs[40] = (l3 shr 24).toByte()
            bs[41] = (l3 shr 16).toByte()
            bs[42] = (l3 shr 8).toByte()
            bs[43] = l3.toByte()
            // Milliseconds within the second are scaled to units of 1/2^32 second, so 500 ms gives
            // 2147483648. The largest product, 999 * 4294967296, fits in a Long. Only the top
            // three bytes are written; byte 47 gets a random value from 0 to 254 instead.
            val l4 = (p - l2 * 1000L) * 4294967296L / 1000L
            bs[44] = (l4 shr 24).toByte()
            bs[45] = (l4 shr 16).toByte()
            bs[46] = (l4 shr 8).toByte()
            bs[47] = (Math.random() * 255.0).toInt().toByte()
            socket.send(packet)
            // The reply is read into a copy of the request, so any bytes a shorter reply does not
            // cover keep the request's values.
            val bs1 = Arrays.copyOf(bs, 48)
            socket.receive(DatagramPacket(bs1, bs1.size))
            val j2 = clock.getElapsedTimeMs()
            // The local receive time is the wall-clock send time plus the elapsedRealtime between
            // send and receive, so a wall-clock change during the round trip does not skew it.
            val l5 = j2 - j1 + p
            val b1 = bs1[0].toInt()
            val i1 = bs1[1].toInt() and 0xFF
            // In the NTP header, offsets 24, 32 and 40 hold the originate timestamp echoed from
            // the request, the server receive time and the server transmit time.
            val l6 = parseNtpTime(bs1, 24)
            val l7 = parseNtpTime(bs1, 32)
            val l8 = parseNtpTime(bs1, 40)
            validateNtpResponse(
                (b1 shr 6 and 3).toByte(),
                (b1 and 7).toByte(),
                i1,
                l8
            )
            // The clock offset is ((server receive - originate) + (server transmit - local
            // receive)) / 2. With originate 1000, server receive 1600, server transmit 1610 and
            // local receive 1100, it is (600 + 510) / 2 = 555 ms.
            val l9 = (l8 - l5 + (l7 - l6)) / 2L
            val result = NtpResult(l5, j2, l9, primary as DeviceClock)
            socket.close()
            return result
        } catch (e: Throwable) {
            // Every failure, including a receive timeout or a reply rejected by
            // validateNtpResponse, closes the socket and rethrows.
            socket?.close()
            throw e
        }
    }

    /**
     * A FileNotFoundException from rollover ends the call, with a warning only when it has a
     * message. Otherwise every listed file is queued for removal.
     */
    suspend fun removeStoredEvents() {
        try {
            (primary as EventStorage).rollover()
        } catch (e: FileNotFoundException) {
            val message = e.message
            if (message != null) {
                (secondary as Logger).warn("Event storage file not found: $message")
            }
            return
        }
        val list = (primary as EventStorage).readEventsContent()
        if (list.isEmpty()) {
            return
        }
        for (path in list) {
            removeStoredFile(path as String)
        }
    }

    /**
     * Folds all stored files into one identify event. The first event of the first non-empty file
     * is returned, and its $set is replaced by the non-null $set values of all events in file
     * order, later values winning. Example: A {$set: {a: 1, b: null}} then B {$set: {a: 2, c: 3}}
     * returns A with $set {a: 2, c: 3}. Every file read is queued for removal, including empty
     * ones and ones that fail to parse. Returns null when rollover finds no file or nothing is
     * listed.
     */
    suspend fun mergeIdentify(): StoredEvent? {
        try {
            (primary as EventStorage).rollover()
        } catch (e: FileNotFoundException) {
            val message = e.message
            if (message != null) {
                (secondary as Logger).warn("Event storage file not found: $message")
            }
            return null
        }
        val list = (primary as EventStorage).readEventsContent()
        if (list.isEmpty()) {
            return null
        }
        var identifyEvent: StoredEvent? = null
        var userProperties: MutableMap<String, Any?>? = null
        for (path in list) {
            try {
                val content = (primary as EventStorage).getEventsString(path as String) as String
                // An empty file is removed without parsing, since JSONArray throws on empty text.
                if (content.length == 0) {
                    removeStoredFile(path)
                    continue
                }
                val events = JSONArray(content).toEvents()
                if (events.isEmpty()) {
                    removeStoredFile(path)
                    continue
                }
                var remaining: List<*> = events
                if (identifyEvent == null) {
                    val first = events[0] as StoredEvent
                    identifyEvent = first
                    val set = first.userProperties?.get("\$set") as MutableMap<String, Any?>
                    userProperties = set.filterValues { it != null }.toMutableMap()
                    remaining = events.subList(1, events.size)
                }
                // Later identify events override the properties collected so far.
                val merged = LinkedHashMap<String, Any?>()
                for (event in remaining) {
                    val properties = (event as StoredEvent).userProperties!!
                    val set = properties["\$set"] as MutableMap<String, Any?>
                    merged.putAll(set.filterValues { it != null }.toMutableMap())
                }
                // merged is applied only after every event in the file was read. An error in any
                // event of a file therefore drops all of that file's properties, while the file is
                // still removed.
                userProperties?.putAll(merged)
                removeStoredFile(path)
            } catch (e: Exception) {
                (secondary as Logger).warn("Identify Merge error: " + e.message)
                removeStoredFile(path as String)
            }
        }
        identifyEvent?.userProperties?.put("\$set", userProperties)
        return identifyEvent
    }

    /**
     * Rebuilds when LocaleList.getDefault returns a different instance from the one last seen,
     * compared by identity, so an equal but new instance also rebuilds. The cached pair is read
     * and written under the lock so the two stay matched.
     */
    fun getLocales(): AppLocaleList {
        val list = LocaleList.getDefault()
        synchronized(tertiary as LockObject) {
            val cached = secondary as AppLocaleList?
            if (cached == null || list !== primary as LocaleList?) {
                val size = list.size()
                val list1 = ArrayList<AppLocale>(size)
                for (i1 in 0 until size) {
                    list1.add(AppLocale(list.get(i1)))
                }
                val localeList = AppLocaleList(list1)
                primary = list
                secondary = localeList
                return localeList
            }
            return cached
        }
    }

    /**
     * Lookup and store each hold the lock, but load runs outside it, so two callers missing the
     * same key may both load. A null result goes into PermanentEntries, so later calls for that
     * key return null from the cache without loading again.
     */
    suspend fun resolveCached(request: FontRequest, loader: PlatformLoader, load: LoadAction): Any? {
        val key = TypefaceKey(request, loader.cacheKey)
        synchronized(tertiary as LockObject) {
            val cached = (primary as RecentEntries).get(key) as CachedResult?
                ?: (secondary as PermanentEntries).get(key) as CachedResult?
            if (cached != null) {
                return cached.result
            }
        }
        val permanent = false
        val result = load.invoke()
        synchronized(tertiary as LockObject) {
            if (result == null) {
                (secondary as PermanentEntries).put(key, CachedResult(null))
            } else if (permanent) {
                (secondary as PermanentEntries).put(key, CachedResult(result))
            } else {
                (primary as RecentEntries).put(key, CachedResult(result))
            }
        }
        return result
    }

    /**
     * Any exception or unsuccessful response yields ErrorResult(UnknownError). Success carries no
     * response data.
     */
    suspend fun updateSubmissionContent(submission: AssignmentSubmission): Any {
        val error = UnknownError.INSTANCE
        try {
            val api = primary as SubmissionsApi
            val id = submission.id
            val dto = UpdateSubmissionContentDTO(submission.id, submission.content, submission.attachments)
            val response = api.updateSubmissionContent(id, dto) as ApiResponse
            if (!response.isSuccessful()) {
                return ErrorResult(error)
            }
            return SuccessResult(Any())
        } catch (e: Exception) {
            return ErrorResult(error)
        }
    }

    suspend fun execute(): Any? {
        val operation = secondary as Operation<*>
        val requestId = UUID.randomUUID()
        val executionContext = tertiary as EmptyContext
        val initialRequest = GraphRequest(operation, requestId, executionContext, null, null, null, null, null, null)
        val client = primary as GraphClient
        val clientContext = client.executionContext
        val dispatcher = client.dispatcher
        val empty = EmptyContext
        val requestContext = (
            if (dispatcher === empty) clientContext
            else dispatcher.fold(clientContext, ContextFolding.ACCUMULATE) as ExecutionContext
            )
            .plus(client.customContext)
            .plus(executionContext)
        val rebuiltId = UUID.randomUUID()
        empty.plus(clientContext)
        val mergedContext = clientContext.plus(dispatcher).plus(requestContext).plus(executionContext)
        val request = GraphRequest(operation, rebuiltId, mergedContext, null, null, null, null, null, null)
        // The network interceptor is appended last. Only the first interceptor's transport and
        // dispatcher are used here.
        val interceptors = (client.interceptors as Collection<Any?>) + client.networkInterceptor
        check(interceptors.size > 0)
        val interceptor = interceptors[0] as TransportInterceptor
        val chain = InterceptorChain(1, interceptors)
        val transport = interceptor.transport
        val flow = if (operation is ReadOperation) {
            transport.execute(request)
        } else {
            if (operation !is WriteOperation) {
                throw IllegalStateException("")
            }
            transport.execute(request)
        }
        return flow.onContext(interceptor.dispatcher).singleResult()
    }

    /**
     * Kind 13 takes the pages path, and every other kind takes the billing path. The billing path
     * returns Failed at the first flow whose first outcome is not Succeeded. It sends the base SKU
     * plus the suffix, so a and _b give a_b, and also passes the base SKU.
     */
    suspend fun perform(): Outcome {
        when (kind) {
            13 -> {
                val schoolId = ((primary as GetCurrentSchoolUseCase).execute() as School).id
                val sectionId = ((secondary as GetCurrentSectionUseCase).execute() as Section).id
                val pagesRepository = tertiary as PagesRepository
                val result = (pagesRepository.source as Q1_2).t(schoolId, sectionId) as ApiResult
                return if (!b_2.D(result)) {
                    Failed()
                } else {
                    Succeeded((result as SuccessResult).data)
                }
            }
            else -> {
                val first = (tertiary as FirebaseProvider).userIdFlow().firstResult() as Outcome
                if (first !is Succeeded) {
                    return Failed()
                }
                val second = (tertiary as FirebaseProvider).skuSuffixFlow().firstResult() as Outcome
                if (second !is Succeeded) {
                    return Failed()
                }
                val repository = secondary as BillingRepository
                val userId = first.value as String
                val suffix = second.value
                val sku = primary as String
                val fullSku = sku + suffix
                val result = repository.purchase(userId, fullSku, sku) as ApiResult
                return if (!b_2.D(result)) {
                    Failed()
                } else {
                    Succeeded((result as SuccessResult).data)
                }
            }
        }
    }

    companion object {
        // NTP timestamps count seconds since 1900 plus a 32-bit fraction; 2208988800 is the offset to the Unix epoch.
        @JvmStatic
        fun parseNtpTime(bs: ByteArray, offset: Int): Long {
            val seconds = readUnsignedInt(bs, offset)
            // The fraction word follows the 4-byte seconds word and is scaled from units of 1/2^32
            // second to whole milliseconds, truncating. Seconds 2208988801 with fraction
            // 2147483648 give 1500.
            return readUnsignedInt(bs, offset + java.lang.Float.BYTES) * 1000L / 4294967296L +
                (seconds - 2208988800L) * 1000L
        }

        @JvmStatic
        @Throws(NtpException::class)
        fun validateNtpResponse(leapIndicator: Byte, mode: Byte, stratum: Int, transmitTime: Long) {
            if (leapIndicator == 3.toByte()) {
                throw NtpException("unsynchronized server")
            }
            if (mode != 4.toByte() && mode != 5.toByte()) {
                throw NtpException(D1_2.g(mode.toInt(), "untrusted mode: "))
            }
            if (stratum == 0 || stratum > 15) {
                throw NtpException(D1_2.g(stratum, "untrusted stratum: "))
            }
            if (transmitTime == 0L) {
                throw NtpException("zero transmitTime")
            }
        }

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun buildUrl(s: String, map: Map<String?, String?>): String {
            val builder = StringBuilder()
            val iterator = map.entries.iterator()
            if (iterator.hasNext()) {
                val first = iterator.next()
                builder.append(first.key).append("=").append(
                    if (first.value != null) URLEncoder.encode(first.value, "UTF-8") else ""
                )
            }
            while (iterator.hasNext()) {
                val entry = iterator.next()
                builder.append("&").append(entry.key).append("=").append(
                    if (entry.value != null) URLEncoder.encode(entry.value, "UTF-8") else ""
                )
            }
            val query = builder.toString()
            if (query.isEmpty()) {
                return s
            }
            if (s.contains("?")) {
                return Strings.concat(s, if (s.endsWith("&")) query else "&$query")
            }
            return Strings.joinWith(s, "?", query)
        }

        @JvmStatic
        fun readUnsignedInt(bs: ByteArray, offset: Int): Long {
            val i2 = bs[offset].toInt()
            val i3 = bs[offset + 1].toInt()
            val i4 = bs[offset + 2].toInt()
            val i5 = bs[offset + 3].toInt()
            // Each byte is read as unsigned and placed big-endian. `and 0x7F + 128` evaluates as
            // `and 255` because + binds tighter than an infix call, so a byte of -1 (0xFF)
            // contributes 255. Bytes 0x12 0x34 0x56 0x78 give 305419896.
            return (if (i2 and 0x80 == 128) i2 and 0x7F + 128 else i2).toLong() shl 24 or
                ((if (i3 and 0x80 == 128) i3 and 0x7F + 128 else i3).toLong() shl 16) or
                ((if (i4 and 0x80 == 128) i4 and 0x7F + 128 else i4).toLong() shl 8) or
                (if (i5 and 0x80 == 128) i5 and 0x7F + 128 else i5).toLong()
        }
    }
}
