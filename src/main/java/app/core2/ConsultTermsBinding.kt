@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.core2

import app.language.StoreAdapter
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.util.SparseArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.apollographql.apollo.api.CustomScalarAdapters.Builder as ScalarAdapterRegistry
import androidx.work.impl.model.WorkSpec
import androidx.work.WorkRequest
import app.auth.repository.AuthRepository
import com.apollographql.apollo.network.ws.DefaultWebSocketEngine as TaggedDelegate
import app.serialization.ListFrame
import app.serialization.MapFrame
import app.serialization.orFalse
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import auth.AuthTokens
import app.model.LoginType
import app.model.UserProfile
import authstore.ProfileTransform
import authtoken.AuthTokenInterceptor
import androidx.viewbinding.ViewBinding as RootBinding
import com.apollographql.apollo.ApolloClient.Builder as ApolloBuilder
import chat.data.ChatRepository
import chat.local.WardIdTransform
import com.branelor.auth.provider.data.remote.retrofit.models.AuthUserDTO
import com.bumptech.glide.load.ImageHeaderParser
import com.apollographql.apollo.api.http.DefaultHttpRequestComposer as RequestComposer
import dispatch.TopComponent
import dns.DefaultDNSUrlsProvider
import org.jsoup.nodes.Element as DomElement
import org.jsoup.nodes.Node as DomNode
import com.apollographql.apollo.api.ExecutionContext
import androidx.media3.extractor.ExtractorOutput as MediaOutput
import androidx.media3.extractor.TrackOutput as MediaTrack
import androidx.media3.extractor.SeekMap as SeekInfo
import flow.FlowOps
import flow.ReadOnlyState
import forms.GetActiveFormsV2OnMenuUseCase
import com.apollographql.apollo.ApolloClient
import com.bumptech.glide.load.ImageHeaderParser as Parser
import okhttp3.OkHttpClient.Builder as OkHttpBuilder
import okhttp3.OkHttpClient as OkHttpClientHolder
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream as ResetStream
import com.bumptech.glide.util.ByteBufferUtil as BufferUtils
import com.bumptech.glide.util.Preconditions as Checks
import java.io.InputStream as MarkedInputStream
import app.locale2.WardLocaleInterceptor
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Base64
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import jobs.TaskAction
import jsonadapters.AdapterHolder
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import locking.AuthInfoMutex
import logging.Logger
import mapper.AccountLayoutHelper
import mapping.WardsMapping
import org.jsoup.parser.ParseErrorList as ErrorList
import org.jsoup.parser.HtmlTreeBuilder as MarkupTreeBuilder
import com.apollographql.apollo.network.NetworkTransport
import app.result.Outcome.Failure
import app.result.AnyOutcome as Outcome
import app.result.Outcome.Success
import com.bumptech.glide.load.ImageHeaderParserUtils as HeaderParsers
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool as ByteArrayPool
import providers.ValueProvider
import com.apollographql.apollo.network.ws.SubscriptionWsProtocol.Factory as RealtimeStateHolder
import com.apollographql.apollo.network.ws.WebSocketNetworkTransport as RealtimeTransport
import reentrantmutex.ReentrantMutexElement as MutexElement
import reentrantmutex.ReentrantMutexKey as MutexKey
import refresh.RefreshAuthInfoUseCase
import app.result.ResultUtils as OutcomeUtils
import rooms.GetRoomsUser
import androidx.compose.runtime.saveable.SaveableStateRegistryImpl as DependencyGraphHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry.Entry as RegistryEntry
import schools.GetCurrentSchoolUseCase
import sections.SectionUIDataMapper
import org.jsoup.select.Evaluator as NodeMatcher
import androidx.lifecycle.ServiceLifecycleDispatcher.DispatchRunnable as DispatchTask
import androidx.lifecycle.Lifecycle.Event as LifecycleEventType
import androidx.lifecycle.LifecycleOwner as LifecycleSource
import androidx.lifecycle.LifecycleRegistry as LifecycleTracker
import session.LockedAuthenticate
import session.SessionTransform
import androidx.media3.extractor.text.SubtitleParser.Factory as ParserFactory
import androidx.media3.extractor.TrackOutput as TranscodingTrack
import androidx.compose.runtime.internal.ThreadMap as ThreadLocalMap
import androidx.compose.runtime.internal.emptyThreadMap
import threads.ThreadSection
import tokens.IndexSource
import com.apollographql.apollo.network.http.HttpEngine
import com.apollographql.apollo.network.http.DefaultHttpEngine
import com.apollographql.apollo.network.http.HttpNetworkTransport as SubmitCompose
import wardcase.GetCurrentWardUseCase
import wardmodels.DnsSettings
import rooms.RoomsUser
import rooms.Ward
import wards.GetWards

// kind selects which role an instance plays; the shared methods switch on it
class ConsultTermsBinding(
    var first: Any?,
    var second: Any?,
    var third: Any?,
    val kind: Int
) : RootBinding, MediaOutput, ValueProvider, androidx.window.layout.ExtensionInterfaceCompat.ExtensionCallbackInterface, RegistryEntry {

    constructor(
        getRoomsUser: GetRoomsUser,
        getCurrentWardUseCase: GetCurrentWardUseCase,
        getAuthUser: ConsultTermsBinding
    ) :
        this(getRoomsUser, getCurrentWardUseCase, getAuthUser, 8)

    constructor(getWards: GetWards, repository: ChatRepository, interceptor: WardLocaleInterceptor) :
        this(getWards, repository, interceptor, 10)

    constructor(defaultDNSUrlsProvider: DefaultDNSUrlsProvider, getRoomsUser: GetRoomsUser, repository: ChatRepository) :
        this(defaultDNSUrlsProvider, getRoomsUser, repository, 9)

    constructor(repository: AuthRepository, refreshAuthInfoUseCase: RefreshAuthInfoUseCase, authInfoMutex: AuthInfoMutex) :
        this(repository, refreshAuthInfoUseCase, authInfoMutex, 5)

    constructor(context: Context, ioDispatcher: TopComponent, mapper: AccountLayoutHelper) :
        this(context, ioDispatcher, mapper, 4)

    /**
     * Kind 17: third stays null until createApolloClient caches the built client there.
     */
    constructor(url: String, okHttpClient: OkHttpClientHolder) :
        this(url, okHttpClient, null, 17)

    constructor(provider: LifecycleSource) :
        this(LifecycleTracker(provider), Handler(), null, 28)

    constructor(repository: AuthRepository, authTokenInterceptor: AuthTokenInterceptor, authInfoMutex: AuthInfoMutex) :
        this(repository, authTokenInterceptor, authInfoMutex, 6)

    /**
     * The fields are filled after delegation because the settings come from the tree builder.
     */
    constructor(treeBuilder: MarkupTreeBuilder) :
        this(null, null, null, 7) {
        first = treeBuilder
        third = org.jsoup.parser.Parser(treeBuilder).settings()
        second = ErrorList.noTracking()
    }

    /**
     * Kind 13: first is a random id, second a spec keyed by that id, and third the tag set, which
     * starts with the worker class name.
     */
    constructor(workerClass: Class<*>) :
        this(null, null, null, 13) {
        first = UUID.randomUUID()
        second = WorkSpec(first.toString(), workerClass.name)
        third = mutableSetOf(workerClass.name)
    }

    /**
     * Kind 16: the SparseArray caches the wrapped tracks per id.
     */
    constructor(output: MediaOutput?, parserFactory: ParserFactory?) :
        this(output, parserFactory, SparseArray<TranscodingTrack>(), 16)

    constructor(matcher: NodeMatcher?) :
        this(null, null, matcher, 11)

    constructor(
        getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
        getActiveFormsV2OnMenuUseCase: GetActiveFormsV2OnMenuUseCase,
        sectionUIDataMapper: SectionUIDataMapper
    ) :
        this(getCurrentSchoolUseCase, getActiveFormsV2OnMenuUseCase, sectionUIDataMapper, 18)

    /**
     * Kind 21 layout: first is the stream wrapper, second the pool and third the parser list. Kind
     * 22 uses a different order, so the per-kind branches below must match it. A null pool or
     * parser list throws before any field is set.
     */
    constructor(
        stream: MarkedInputStream?,
        parsers: ArrayList<Any?>?,
        pool: ByteArrayPool?
    ): this(null, null, null, 21){
        Checks.checkNotNull(pool, "Argument must not be null")
        second = pool
        Checks.checkNotNull(parsers, "Argument must not be null")
        third = parsers
        first = com.bumptech.glide.load.data.InputStreamRewinder(stream, pool)
    }

    /**
     * Kind 22 layout: first is the pool, second the parser list and third the descriptor wrapper.
     */
    constructor(
        descriptor: ParcelFileDescriptor?,
        parsers: ArrayList<Any?>?,
        pool: ByteArrayPool?
    ): this(null, null, null, 22){
        Checks.checkNotNull(pool, "Argument must not be null")
        first = pool
        Checks.checkNotNull(parsers, "Argument must not be null")
        second = parsers
        third = com.bumptech.glide.load.data.ParcelFileDescriptorRewinder(descriptor)
    }

    /**
     * Kind 3 is a per-thread value holder. first holds the snapshot map, second is the writers'
     * lock object and third holds the main thread's value. Kinds other than 3 and 14 leave all
     * three fields null.
     */
    constructor(kind: Int) :
        this(null, null, null, kind) {
        when (kind) {
            3 -> {
                first = AtomicReference(emptyThreadMap)
                second = Any()
            }

            14 -> {
                first = Collections.emptyList<Any>()
                second = Collections.emptyList<Any?>()
            }
        }
    }

    constructor(callbackInterface: androidx.window.layout.ExtensionInterfaceCompat.ExtensionCallbackInterface) :
        this(callbackInterface, ReentrantLock(), WeakHashMap<Activity, androidx.window.layout.WindowLayoutInfo>(), 25)

    constructor(source: IndexSource?) :
        this(source, ArrayList<Any?>(), HashMap<String?, Any?>(), 24)

    /**
     * The arguments are stored in reverse order: first holds the dispatcher, second the action and
     * third the OAuth helper.
     */
    constructor(oAuthHelper: OAuthHelper?, action: TaskAction?, dispatcher: IODispatcher?) :
        this(dispatcher, action, oAuthHelper, 2)

    /**
     * Kinds 26 and 27 start with an empty frame stack in third.
     */
    constructor(type: Class<*>?, collection: MutableCollection<Any?>?) :
        this(type, collection, ArrayList<Any?>(), 26)

    constructor(type: Class<*>?, map: MutableMap<Any?, Any?>?) :
        this(type, map, ArrayList<Any?>(), 27)

    private fun emptyStep() {

    }

    private fun emptyPass() {

    }

    suspend fun buildSession(
        dto: AuthUserDTO,
        s: String,
        loginType: LoginType
    ): UserProfile? {
        // A missing roles object, rooms role or subject means no profile can be built, so the
        // method returns null.
        val roles     = dto.roles ?: return null
        val roomsRole = roles.roomsRole ?: return null
        val sub       = dto.sub ?: return null

        val store = (first as AuthRepository).localSource.cache
        val profiles = FlowOps.switchMap(ProfileTransform(store, null), ReadOnlyState(store.userProfile))
        // The cached profile, if one exists, supplies the active flag and login type so that they
        // survive re-authentication.
        val cached = FlowOps.awaitFirst(profiles) as UserProfile?

        val oid              = sub.removePrefix("urn:branelor:global:sso:user:")
        val consultIdManager = com.bumptech.glide.c_2.z(dto.clientId)
        val x   = dto.pendingTermsOfUse.orFalse()
        // A null locale or "und" (the undetermined language tag) falls back to English.
        val loc = if (dto.locale != null && dto.locale != "und") Locale.forLanguageTag(dto.locale)
            else Locale.ENGLISH

        val x1 = cached?.active.orFalse()
        val j4 = cached?.loginType ?: loginType
        return UserProfile(s, sub, oid, consultIdManager, x, loc, roomsRole, x1, j4)
    }

    override fun unregister() {
        val registry = first as DependencyGraphHolder
        val providers = DependencyGraphHolder::class.java.getDeclaredField("valueProviders").apply { isAccessible = true }.get(registry) as MutableMap<String, Any?>
        val key = second as String
        // The list is taken out and put back only if it is still non-empty, so a key never maps to
        // an empty list. An unknown key changes nothing.
        val list = providers.remove(key) as MutableList<Any?>?
        if (list != null) {
            list.remove(third as () -> Any?)
        }
        if (list != null && !list.isEmpty()) {
            providers[key] = list
        }
    }

    override fun get2(): Any {
        val service = (first as ValueProvider).get2()
        val infoSource = (second as ValueProvider).get2()
        val context = third as Context?
        if (context == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        // The Play library builds its manager from the same context; its update service and info
        // source classes are internal to it.
        return AppUpdateManagerFactory.create(context)
    }

    override fun onWindowLayoutChanged(activity: Activity, newLayout: androidx.window.layout.WindowLayoutInfo) {
        val lock = second as ReentrantLock
        lock.lock()
        val map = third as WeakHashMap<Activity, androidx.window.layout.WindowLayoutInfo>
        try {
            // A layout equal to the last one recorded for this activity is not forwarded again.
            if (newLayout == map[activity]) {
                return
            }
            map[activity] = newLayout
        } finally {
            lock.unlock()
        }
        (first as androidx.window.layout.ExtensionInterfaceCompat.ExtensionCallbackInterface).onWindowLayoutChanged(activity, newLayout)
    }

    fun addToMultiMap(s: String?, integer: Int?) {
        val map = third as HashMap<String?, Any?>
        val o = map[s]
        // One value is stored bare and a second turns the entry into a list. Example: adding 1, 2
        // and 3 under "a" gives 1, then [1, 2], then [1, 2, 3]. A stored null counts as absent and
        // is replaced by the next add.
        if(o == null){
            map[s] = integer
        }
        else if(o is List<*>) {
            (o as MutableList<Int?>).add(integer)
        } else {
            val list = LinkedList<Any?>()
            list.add(o)
            list.add(integer)
            map[s] = list
        }
    }

    fun addItem(o: Any?) {
        val list = third as ArrayList<*>
        // While the frame stack in third is empty, items go straight into second. Otherwise they
        // go into the ListFrame returned for the stack.
        if (list.isEmpty()) {
            (second as MutableCollection<Any?>).add(o)
        } else {
            (com.google.android.gms.internal.measurement.D1_2.e(1, list) as ListFrame).items.add(o)
        }
    }

    fun createFlow(): StoreAdapter {
        val a1 = (first as AuthRepository).localSource.cache
        val d = a1.userProfile
        val h0 = ReadOnlyState(d)
        // Each stage switches to the latest upstream value: profile state, then profiles, then
        // sessions.
        val profiles = FlowOps.switchMap(ProfileTransform(a1, null), h0)
        val sessions = FlowOps.switchMap(SessionTransform(this, null), profiles)
        return StoreAdapter(sessions, 3)
    }

    fun buildRequest(): WorkRequest {
        val uuid = first as UUID
        val o = second as WorkSpec
        val set = third as Set<String>
        val x = androidx.work.OneTimeWorkRequest.Builder(Class.forName(o.workerClassName).asSubclass(androidx.work.ListenableWorker::class.java)).setId(uuid).setInputData(o.input).setConstraints(o.constraints).setInitialDelay(o.initialDelay, TimeUnit.MILLISECONDS).apply { set.forEach { addTag(it) }; if (o.expedited) setExpedited(o.outOfQuotaPolicy) }.build()
        val j1 = (second as WorkSpec).constraints
        // The flag is 1 when the spec has any content-URI trigger or a battery-not-low, charging
        // or device-idle requirement.
        val i1 =
            if (!j1.contentUriTriggers.isEmpty() || j1.requiresBatteryNotLow() || j1.requiresCharging() || j1.requiresDeviceIdle()) 1 else 0
        val o1 = second as WorkSpec
        if (o1.expedited) {
            // The condition holds exactly when that flag is 1, so an expedited request accepts
            // only network and storage constraints.
            if ((i1 xor 1) == 0) {
                throw IllegalArgumentException("Expedited jobs only support network and storage constraints")
            }
            if (o1.initialDelay > 0L) {
                throw IllegalArgumentException("Expedited jobs cannot be delayed")
            }
        }
        // The builder moves to a fresh id and a copied spec, so reusing it produces a distinct
        // request. The returned request keeps the old id and spec. The tag set in third is not
        // replaced.
        val id = UUID.randomUUID()
        first = id
        second = WorkSpec(id.toString(), second as WorkSpec)
        return x
    }

    override fun getRoot(): View {
        return first as ConstraintLayout
    }

    override fun seekMap(d: SeekInfo) {
        val output = first as MediaOutput
        output.seekMap(d)
    }

    fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        when (kind) {
            20 -> {
                // Kind 20 expects first to be a ByteBuffer, second the parser list and third the
                // pool. The buffer is rewound so a decode after an earlier read starts at byte 0.
                val buffer = BufferUtils.rewind(first as ByteBuffer)
                return BitmapFactory.decodeStream(BufferUtils.toStream(buffer), null, options)
            }

            21 -> {
                val z = (first as com.bumptech.glide.load.data.InputStreamRewinder).rewindAndGet() as ResetStream
                // Resetting returns the stream to its mark, so repeated decodes or header reads
                // all start from the same position.
                z.reset()
                return BitmapFactory.decodeStream(z, null, options)
            }

            else -> {
                val parcelFileDescriptor = (third as com.bumptech.glide.load.data.ParcelFileDescriptorRewinder).rewindAndGet()
                val fileDescriptor = parcelFileDescriptor.fileDescriptor
                val bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
                return bitmap
            }
        }
    }

    // Depth-first walk from start; result 5 stops at the first match, 4 removes the node
    fun findNode(root: DomElement, start: DomElement): DomElement? {
        first = root
        // second is cleared so that a walk with no match returns null.
        second = null
        var depth = 0
        var node: DomNode? = start
        while (node != null) {
            var result: Int
            if (node is DomElement) {
                if ((third as NodeMatcher).matches(first as DomElement, node)) {
                    second = node
                    result = 5
                } else {
                    result = 1
                }
            } else {
                result = 1
            }
            if (result == 5) {
                break
            }
            // Children are visited before siblings, and depth counts how many levels below start
            // the walk is.
            if (result == 1 && node.childNodeSize() > 0) {
                node = node.childNode(0)
                depth++
                continue
            }
            var current: DomNode = node
            while (current.nextSibling() == null && depth > 0) {
                if (result == 1 || result == 2) {
                    result = 1
                }
                val parent = current.parentNode()!!
                depth--
                if (result == 4) {
                    current.remove()
                }
                result = 1
                current = parent
            }
            var action = 1
            if (result != 1 && result != 2) {
                action = result
            }
            // The walk ends on climbing back to start, so start's own siblings are never visited.
            if (current === start) {
                break
            }
            val next = current.nextSibling()
            if (action == 4) {
                current.remove()
            }
            node = next
        }
        return second as DomElement?
    }

    fun getThreadValue(): Any? {
        val threadID = Thread.currentThread().id
        // The main thread uses third directly, with no map lookup and no lock.
        if(threadID == ThreadSection.mainThreadId)  {
            val value = third
            return value
        }
        // Readers take the current snapshot without locking. A thread that has never stored a
        // value gets null.
        val threadValueMapAtomicReference = (first as AtomicReference<ThreadLocalMap>)
        val threadValueMap = threadValueMapAtomicReference.get()
        return threadValueMap.get(threadID)
    }

    fun createApolloClient(): ApolloClient {
        // The client is built once and cached in third. Later calls return that same instance.
        var client = third as ApolloClient?
        if (client == null) {
            val url = first as String
            val realtimeUrl = url.replace("https", "wss").replace("appsync-api", "appsync-realtime-api")
            Logger.tree.d(realtimeUrl)
            val builder = ApolloBuilder()
            builder.serverUrl(url)
            val customScalarAdapter = AdapterHolder(16)
            val scalarAdapters = ScalarAdapterRegistry().addAll(builder.customScalarAdapters)
            // Values of the AWSJSON scalar are handled by this adapter.
            scalarAdapters.add("AWSJSON", customScalarAdapter)
            val okHttpClient = second as OkHttpClientHolder
            builder.httpEngine(DefaultHttpEngine(okHttpClient))
            builder.webSocketEngine(TaggedDelegate(okHttpClient))
            if (builder.httpServerUrl == null) {
                throw IllegalStateException("Apollo: 'serverUrl' is required")
            }
            val interceptors = ArrayList<com.apollographql.apollo.network.http.HttpInterceptor>()
            val serverUrl = builder.httpServerUrl as String
            var httpEngine = builder.httpEngine as HttpEngine?
            interceptors.clear()
            interceptors.addAll(builder.httpInterceptors)
            val composer: RequestComposer? = if (serverUrl != null) RequestComposer(serverUrl) else null
            if (composer == null) {
                throw IllegalStateException("No HttpRequestComposer found. Use 'httpRequestComposer' or 'serverUrl'")
            }
            if (httpEngine == null) {
                val clientBuilder = OkHttpBuilder()
                val unit = TimeUnit.MILLISECONDS
                // Used only when no engine was set: 60000 ms gives 60-second connect and read
                // timeouts.
                clientBuilder.connectTimeout(60000L, unit)
                clientBuilder.readTimeout(60000L, unit)
                httpEngine = DefaultHttpEngine(clientBuilder.build())
            }
            val httpNetworkTransport = SubmitCompose.Builder().httpRequestComposer(composer).httpEngine(httpEngine).interceptors(interceptors).build()
            val webSocketUrl: String? = realtimeUrl
            val subscriptionNetworkTransport: NetworkTransport
            if (webSocketUrl == null) {
                subscriptionNetworkTransport = httpNetworkTransport
            } else {
                val webSocketInterceptors = ArrayList<com.apollographql.apollo.api.http.HttpHeader>()
                var webSocketEngine = builder.webSocketEngine
                if (webSocketEngine == null) {
                    webSocketEngine = TaggedDelegate(OkHttpClientHolder())
                }
                val batchingForRealtimeInterceptor = RealtimeStateHolder()
                subscriptionNetworkTransport =
                    RealtimeTransport.Builder()
                        .serverUrl(webSocketUrl)
                        .headers(webSocketInterceptors)
                        .webSocketEngine(webSocketEngine)
                        .idleTimeoutMillis(60000L)
                        .protocol(batchingForRealtimeInterceptor)
                    .build()
            }
            val adapters = scalarAdapters.build()
            val clientInterceptors = builder.interceptors + emptyList()
            client = ApolloClient.Builder()
                .networkTransport(httpNetworkTransport)
                .customScalarAdapters(adapters)
                .subscriptionNetworkTransport(subscriptionNetworkTransport)
                .interceptors(clientInterceptors)
                .executionContext(builder.executionContext as ExecutionContext)
            .build()
            third = client
        }
        return client
    }

    @Throws(IOException::class)
    fun getOrientation(): Int {
        when (kind) {
            20 -> {
                val buffer = BufferUtils.rewind(first as ByteBuffer)
                val pool = third as ByteArrayPool
                val defaultT = -1
                if (buffer != null) {
                    val array = second as List<*>
                    val size = array.size
                    for (i1 in 0 until size) {
                        val orientationExtractor = array[i1] as Parser
                        // The finally block rewinds the buffer even when a parser throws, so the
                        // next parser and any later decode still see the data from the start.
                        val i3 = try {
                            orientationExtractor.getOrientation(buffer, pool)
                        } finally {
                            BufferUtils.rewind(buffer)
                        }
                        // -1 means the parser found no orientation. The first other value wins,
                        // and the result is -1 only if every parser fails or the buffer is null.
                        if (i3 != -1) {
                            return i3
                        }
                    }
                    return defaultT
                }
                return defaultT
            }

            21 -> {
                val z2 = (first as com.bumptech.glide.load.data.InputStreamRewinder).rewindAndGet() as ResetStream
                z2.reset()
                val pool = second as ByteArrayPool
                return HeaderParsers.getOrientation(third as List<Parser>, z2, pool)
            }

            else -> {
                val h0 = third as com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
                val pool = first as ByteArrayPool
                val list = second as ArrayList<*>
                for (i2 in 0 until list.size) {
                    val orientationExtractor = list[i2] as Parser
                    var stream: ResetStream? = null
                    val orientation = try {
                        // Each parser gets a new stream over the descriptor, because an earlier
                        // parser may have consumed it. The stream is released on both the normal
                        // and the throwing path.
                        stream = ResetStream(FileInputStream(h0.rewindAndGet().fileDescriptor), pool)
                        orientationExtractor.getOrientation(stream, pool)
                    } catch (t: Throwable) {
                        stream?.release()
                        h0.rewindAndGet()
                        throw t
                    }
                    stream?.release()
                    h0.rewindAndGet()
                    if (orientation != -1) {
                        return orientation
                    }
                }
                return -1
            }
        }
    }

    override fun endTracks() {
        val output = first as MediaOutput
        output.endTracks()
    }


    @Throws(IOException::class)
    fun getImageType(): ImageHeaderParser.ImageType {
        when (kind) {
            20 -> {
                val buffer = BufferUtils.rewind(first as ByteBuffer)
                return HeaderParsers.getType(second as List<Parser>, buffer)
            }

            21 -> {
                val z = (first as com.bumptech.glide.load.data.InputStreamRewinder).rewindAndGet() as ResetStream
                z.reset()
                val pool = second as ByteArrayPool
                return HeaderParsers.getType(third as List<Parser>, z, pool)
            }

            else -> {
                val h0 = third as com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
                val pool = first as ByteArrayPool
                val list = second as List<*>
                for (i1 in 0 until list.size) {
                    val parser = list[i1] as Parser
                    var stream: ResetStream? = null
                    val type = try {
                        stream = ResetStream(FileInputStream(h0.rewindAndGet().fileDescriptor), pool)
                        parser.getType(stream)
                    } catch (t: Throwable) {
                        stream?.release()
                        h0.rewindAndGet()
                        throw t
                    }
                    stream?.release()
                    h0.rewindAndGet()
                    // The first parser that recognises the header decides the type. UNKNOWN is
                    // returned only when every parser gives up.
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type
                    }
                }
                return ImageHeaderParser.ImageType.UNKNOWN
            }
        }
    }

    // Kind 5: the auth user as it changes, and the current one
    fun observe() = createFlow()

    suspend fun fetch() = invoke()

    // The same, under the name the set-preferred-language use case reads (app.usecase.setLanguage)
    suspend fun fetchUserProfile() = invoke()

    // Kind 5 is the auth-user use case; its callers invoke it directly
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() = resolveWard() as app.result.Outcome<UserProfile>

    suspend fun resolveWard(): Any? {
        when (kind) {
            5 -> {
                // Kind 5 yields the first value of the session flow.
                return FlowOps.awaitValue(createFlow())
            }

            // Kind 8: with no auth profile the result is Failure. A profile without wards falls
            // back to the rooms user's id. Otherwise the current ward's id is used.
            8 -> {
                val authUser = (third as ConsultTermsBinding).resolveWard()
                val profile = OutcomeUtils.valueOrNull(authUser as Outcome) as UserProfile?
                if (profile == null) {
                    return Failure()
                }
                if (!profile.hasWards()) {
                    val roomsResult = (first as GetRoomsUser)()
                    val roomsUser = OutcomeUtils.valueOrNull(roomsResult as Outcome) as RoomsUser?
                    if (roomsUser != null) {
                        val id = roomsUser.userId
                        if (id != null) {
                            return Success(id)
                        }
                    }
                    return Failure()
                }
                val wardResult = (second as GetCurrentWardUseCase).execute()
                val ward = OutcomeUtils.valueOrNull(wardResult as Outcome) as Ward?
                if (ward == null) {
                    return Failure()
                }
                return Success(ward.userId)
            }

            else -> {
                val roomsResult = (second as GetRoomsUser)() as Outcome
                // A rooms failure is passed back unchanged, so the caller sees the original error.
                if (roomsResult is Failure) {
                    return roomsResult
                }
                if (roomsResult !is Success) {
                    throw NoWhenBranchMatchedException()
                }
                val roomsUser = roomsResult.value as RoomsUser
                val response = (third as ChatRepository).loadDnsResponse(roomsUser.districtId)
                if (android.support.v4.media.session.b_2.C(response)) {
                    val repository = third as ChatRepository
                    // the provider only supplies the fixed default endpoints below
                    first as DefaultDNSUrlsProvider
                    val dnsSettings = DnsSettings(
                        "https://graphql.appsync-api.example/graphql",
                        "wss://graphql.appsync-realtime-api.example/graphql",
                        "https://rooms-api.example/",
                        "wss://rooms-api.example/cable2",
                        "wss://rooms-api.example/query"
                    )
                    repository.localDataSource.saveDnsSettings(dnsSettings)
                }
                android.support.v4.media.session.b_2.I(response)
                // Success is returned whether or not the default settings were written.
                return Success(Unit)
            }
        }
    }

    suspend fun selectWard(s: String) {
        val localStore = (second as ChatRepository).localDataSource
        val wardIdState = localStore.preferences.currentWardId
        val wardIdFlow = FlowOps.switchMap(WardIdTransform(localStore, null), ReadOnlyState(wardIdState))
        val current = FlowOps.awaitValue(StoreAdapter(wardIdFlow, 3))
        // Choosing the ward that is already current does nothing.
        if ((current as String?) == s) {
            return
        }
        val getWards = first as GetWards
        val wardsResult = FlowOps.awaitValue(
            FlowOps.mapEach((getWards.authInfo as ConsultTermsBinding).createFlow(), WardsMapping(null, getWards, 3))
        ) as Outcome
        if (wardsResult !is Success) {
            if (wardsResult !is Failure) {
                throw NoWhenBranchMatchedException()
            }
            // If the wards cannot be loaded, the selection is dropped silently.
            return
        }
        var match: Any? = null
        for (item in wardsResult.value as Iterable<*>) {
            if ((item as Ward).userId == s) {
                match = item
                break
            }
        }
        // An id that matches no loaded ward leaves both the stored id and the interceptor
        // untouched.
        val ward = match as Ward? ?: return
        (second as ChatRepository).localDataSource.saveCurrentWardId(ward.userId)
        val interceptor = third as WardLocaleInterceptor
        // Updated after the id is saved, so later requests carry the new ward.
        interceptor.wardId = ward.userId
    }


    suspend fun authenticate(tokens: AuthTokens, loginType: LoginType): Any? {
        val mutex = third as AuthInfoMutex
        val key = MutexKey(mutex)
        // re-enter under the auth mutex unless this coroutine already holds it
        if (coroutineContext[key] == null) {
            return withContext(MutexElement(key), LockedAuthenticate(mutex, null, this, tokens, loginType))
        }
        // A token that cannot be decoded fails before anything is stored. On success the refresh
        // token is saved first, then the profile, and the access token is set on the interceptor
        // last.
        val profile = decodeUser(this, tokens.accessToken, loginType) ?: return Failure()
        val repository = first as AuthRepository
        repository.localSource.saveRefreshToken(tokens.refreshToken)
        (first as AuthRepository).saveProfile(profile)
        (second as AuthTokenInterceptor).setToken(tokens.accessToken)
        return Success(Unit)
    }

    override fun track(i1: Int, i2: Int): MediaTrack {
        val output = first as MediaOutput
        // Only type 3 tracks are wrapped. Each wrapper is cached per id, so repeated calls for the
        // same id return the same wrapper.
        if (i2 != 3) {
            val track = output.track(i1, i2)
            return track
        }
        val sparseArray = third as SparseArray<TranscodingTrack>
        val existing = sparseArray.get(i1)
        if (existing != null) {
            return existing
        }
        val created = androidx.media3.extractor.text.SubtitleTranscodingExtractorOutput(output, second as ParserFactory).track(i1, i2)
        sparseArray.put(i1, created)
        return created
    }

    fun postUpdate(v: LifecycleEventType) {
        val pending = third as DispatchTask?
        if (pending != null) {
            pending.run()
        }
        val task = DispatchTask(first as LifecycleTracker, v)
        third = task
        val handler = second as Handler
        // Posting at the front of the queue puts the event ahead of messages already waiting on
        // the handler.
        handler.postAtFrontOfQueue(task)
    }

    fun putValue(o: Any?, o1: Any?) {
        val list = third as ArrayList<*>
        // Same routing as addItem: with no open frame the entry goes into second, otherwise into
        // the MapFrame.
        if (list.isEmpty()) {
            (second as MutableMap<Any?, Any?>).put(o, o1)
        } else {
            val e = com.google.android.gms.internal.measurement.D1_2.e(1, list) as MapFrame
            e.entries.put(o, o1)
        }
    }

    fun setThreadValue(o: Any?) {
        val threadID = Thread.currentThread().id
        if (threadID == ThreadSection.mainThreadId) {
            third = o
        } else {
            // Writers serialise on second. An existing slot is updated in place. A new thread's
            // entry goes into the map that withEntry returns, which is then published through the
            // reference, so readers see either the old or the new map.
            synchronized(second as Any) {
                val threadValueMapAtomicReference = (first as AtomicReference<ThreadLocalMap>)
                val threadValueMap = threadValueMapAtomicReference.get()
                val updated = if (threadValueMap.trySet(threadID, o)) 1 else 0
                if (updated != 0) {
                    return
                }
                val newThreadValueMap = threadValueMap.newWith(threadID, o)
                (first as AtomicReference<ThreadLocalMap>).set(newThreadValueMap)
            }
        }
    }

    fun setInitialDelay(l1: Long, timeUnit: TimeUnit) {
        val millis = timeUnit.toMillis(l1)
        (second as WorkSpec).initialDelay = millis
        if (Long.MAX_VALUE - System.currentTimeMillis() <= (second as WorkSpec).initialDelay) {
            throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
        }
    }

    fun clearBuffer() {
        when (kind) {
            20 -> {
                return
            }
            21 -> {
                val z2 = first as com.bumptech.glide.load.data.InputStreamRewinder
                synchronized(z2) {
                    // Setting the mark limit to the buffer size lets later resets reach the marked
                    // position without growing the buffer. Only kind 21 has a stream to adjust.
                    z2.fixMarkLimits()
                }
                return
            }
            else -> {
                return
            }
        }
    }

    companion object {
        @JvmStatic
        suspend fun decodeUser(binding: ConsultTermsBinding, token: String, loginType: LoginType): UserProfile? {
            return try {
                // The claims are the second dot-separated part of the token. java.util.Base64's
                // URL decoder accepts this part with or without '=' padding.
                val parts = token.split(".")
                val bytes = parts[1].toByteArray(Charsets.UTF_8)
                val decoded = Base64.getUrlDecoder().decode(bytes)
                val json = String(decoded, Charsets.UTF_8)
                val dto = com.google.gson.Gson().fromJson(json, AuthUserDTO::class.java) as AuthUserDTO
                binding.buildSession(dto, token, loginType)
            } catch (e: Exception) {
                val message = e.message ?: ""
                Logger.tree.e(e, message, arrayOf<Any?>(arrayOf<Any?>()))
                null
            }
        }
    }

}
