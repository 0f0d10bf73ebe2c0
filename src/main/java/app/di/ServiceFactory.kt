package app.di

import analytics2.AnalyticsTracker as AnalyticsEvents
import analytics2.installTracing
import android.support.v4.media.session.ExceptionFormatter
import appcontext.ContextUtils
import auth.AuthRepository
import authcache.AuthCache
import authlocal.AuthLocalDataSource
import app.badges.subscription.BadgeRepository
import app.badges.subscription.BadgeSubscriber
import badgesnetwork.BadgesInterceptor
import bannerapi.BannerApi
import retrofit2.Retrofit.Builder as RestClientBuilder
import builders.RestService
import builders.SyncRemoteSource
import app.notificationcenter.NoOpCenterCallbacks
import app.core2.ConsultTermsBinding
import chatcache.ChatCache
import repository.ChatRepository
import chatlocal.ChatLocalDataSource
import chat.mapper.ChatMapper
import chatremote.ChatApi
import chatremote.ChatWebSocketClient
import app.sync3.ContextRegistry
import chattoken.ChatTokenStore
import dagger.internal.Preconditions as ProvidesChecks
import app.classes.selection.ClassSelectionViewModel
import classes.ClassesApi
import com.branelor.chat.provider.repository.local.MessagesListDB
import com.branelor.db.BlackHatDb
import com.google.android.gms.internal.measurement.Q1_2 as WebSocketFactory
import com.launchdarkly.sdk.ContextBuilder
import com.launchdarkly.sdk.ContextKind
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.EnvironmentStore
import com.launchdarkly.sdk.android.ImmediateFuture
import com.launchdarkly.sdk.android.InitCallback
import com.launchdarkly.sdk.android.InitFuture
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LaunchDarklyException
import com.launchdarkly.sdk.android.LdBackgroundConfig
import com.launchdarkly.sdk.android.LdConfig
import com.launchdarkly.sdk.android.LdDefaults
import com.launchdarkly.sdk.android.LdEventConfig
import com.launchdarkly.sdk.android.LdHttpConfig
import com.launchdarkly.sdk.android.PersistentStore
import com.launchdarkly.sdk.android.PlatformState
import com.launchdarkly.sdk.android.TaskExecutor
import app.flow.AppDatabase
import com.launchdarkly.sdk.android.ServiceEndpointsConfig
import dbutil.CursorUtil
import androidx.room.Room
import app.login.dialogs.DialogHelper
import events.EventProcessorFactory
import eventsmapping.EventsMapper
import com.launchdarkly.sdk.android.ModuleFactory
import files.FileApi
import files.MediaApi
import rooms.flags.RoomsFlagsRepositoryImpl as RoomsFlagsRepository
import flagslocal.RoomsFlagsLocalDataSource
import forms.FormMapper
import formsapi.FormsApi
import okhttp3.OkHttpClient
import okhttp3.OkHttpClient.Builder as OkHttpClientBuilder
import dagger.internal.Provider
import interceptors.HeaderInterceptor
import interceptors.SectionsRequestInterceptor
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import keyvalue.KeyValueDataSource
import com.launchdarkly.sdk.android.ContextDecorator
import com.launchdarkly.sdk.android.EventMessage
import com.launchdarkly.sdk.android.IdentifyEvent
import com.launchdarkly.sdk.android.LogAdapter
import localedata.LocaleRepository
import localecache.LocaleCache
import app.mapping2.FormV2Mapper
import com.launchdarkly.sdk.android.ApplicationStore
import app.state.AppPreferences
import providers.ProviderFunctions
import realtime.ChatRealtimeRepository
import rooms.ApiCredentials
import rooms.RequestClock
import cache.SchoolCache
import schooldata.SchoolRepository as SchoolDataSource
import app.school.SchoolListSource
import app.schools.SchoolRepository as RestRepository
import security.CustomHostnameVerifier
import settings.ChatSettingsStore
import storage.SettingsStore
import support.ApiService
import sync.AppSyncCoordinator
import syncapi.SyncApi
import synccache.SyncCache
import syncsource.ChatSyncSource
import tracking.AnalyticsTracker
import usecases.UseCaseDefaults
import app.profile.update.UserDataApi

/** Builds the services that AppComponent hands out by index. */
class ServiceFactory(val module: AppComponent, val index: Int) : Provider<Any?> {

    /**
     * Builds the object for this provider's index on every call; any caching or scoping is left to
     * the caller. Each branch pulls its dependencies through the module's providers, so the order
     * of the get() calls is the order those dependencies are created.
     */
    override fun get(): Any? {
        return when (index) {
            0 -> ProviderFunctions.createApiClient(
                AppComponent.createSessionStore(module),
                module.okHttpClientProvider.get(),
                module.headerInterceptorProvider.get(),
                module.profilerInterceptorProvider.get(),
                module.debugInterceptorProvider.get()
            )

            1 -> ProviderFunctions.createChatClient(
                AppComponent.createSessionStore(module),
                module.credentialsProvider.get(),
                module.profilerInterceptorProvider.get(),
                AppComponent.lazyRequestClock(module).get(),
                module.debugInterceptorProvider.get()
            )

            2 -> ApiCredentials(module.roomsUrlProvider.get(), module.clientIdProvider.get())
            3 -> {
                // The logger is registered as a side effect each time this value is read, and then
                // the fixed rooms URL is returned.
                ProviderFunctions.registerLogger(AppComponent.createSessionStore(module), module.analyticsTrackerProvider.get())
                serverUrl("https://rooms-api.services.app.example/")
            }

            4 -> {
                val managerRegistry = AppComponent.createManagerRegistry(module)
                val tracker = AppComponent.lazyAnalyticsTracker(module).get()
                // Registration happens before the tracker is returned, so every holder of this
                // value receives a tracker that is already registered.
                ContextUtils.register(managerRegistry, tracker)
                tracker
            }

            5 -> AnalyticsTracker()
            6 -> ProviderFunctions.createTokenProvider(module.coreModule, AppComponent.lazyAppPreferences(module).get())
            7 -> {
                val application = ContextUtils.application(module.applicationContextModule)
                AppPreferences(application)
            }

            8 -> ProviderFunctions.createStorage(module.networkModule)
            9 -> RequestClock(AppComponent.createSessionInfo(module), module.createAuthUserUseCase())
            10 -> AuthRepository(
                module.authRemoteDataSourceProvider.get(),
                module.authLocalDataSourceProvider.get(),
                module.ioDispatcherProvider.get(),
                module.mainDispatcherProvider.get(),
                module.computationDispatcherProvider.get()
            )

            11 -> UserDataApi(module.authApiProvider.get(), FormMapper(10), module.ioDispatcherProvider.get(), module.computationDispatcherProvider.get())
            12 -> ProviderFunctions.createRetrofit(module.coreModule, module.coreRetrofitProvider.get())
            13 -> ProviderFunctions.createChatService(
                module.coreModule,
                module.clientIdProvider.get(),
                module.gsonConverterFactoryProvider.get(),
                module.credentialsProvider.get(),
                module.profilerInterceptorProvider.get(),
                module.debugInterceptorProvider.get()
            )

            14 -> ProviderFunctions.createHeaderFactory(module.networkModule)
            // Always provides null, so any consumer of this index must accept a null value.
            15 -> null
            16 -> ProviderFunctions.createDataStore(module.dataModule)
            17 -> ProviderFunctions.createPrefs(module.dataModule)
            18 -> AuthLocalDataSource(
                module.authCacheProvider.get(),
                AppComponent.createChatSettingsStore(module),
                module.ioDispatcherProvider.get()
            )

            19 -> AuthCache(module.ioDispatcherProvider.get(), module.mainDispatcherProvider.get())
            20 -> ProviderFunctions.createCookieJar(module.dataModule)
            21 -> SettingsStore(module.sharedPreferencesProvider.get())
            22 -> {
                val context = module.applicationContextModule.applicationContext
                // A null application context stops here, before the web socket is created.
                ProvidesChecks.checkNotNull(context)
                ProviderFunctions.createWebSocket(module.preferencesModule, context)
            }

            23 -> HeaderInterceptor(module.createCurrentLocaleUseCase())
            24 -> LocaleRepository(AppComponent.createTermsBinding(module), NoOpCenterCallbacks(16), module.localeCacheProvider.get())
            25 -> LocaleCache()
            26 -> ProviderFunctions.createLocalNotifications(module.networkModule, ContextUtils.application(module.applicationContextModule))
            27 -> ProviderFunctions.createFormsApi(module.appInfoModule, module.formsClientProvider.get())
            28 -> ProviderFunctions.createScheduler(module.appInfoModule)
            29 -> {
                val context = module.applicationContextModule.applicationContext
                ProvidesChecks.checkNotNull(context)
                AnalyticsEvents(
                    context,
                    module.schoolIdProvider.get(),
                    module.versionCodeProvider.get(),
                    module.versionNameProvider.get()
                )
            }

            30 -> EventProcessorFactory.lookup(module.analyticsTrackerProvider.get())
            31 -> {
                val tracker = module.analyticsTrackerProvider.get()
                EventProcessorFactory.register(tracker)
                // Registers the tracker and then returns a fixed number. The registration repeats
                // on every get().
                1104
            }

            32 -> "3.39.0"
            33 -> {
                // Registers a status listener on each read, then returns a fixed string.
                ProviderFunctions.registerStatusListener(module.appInfoModule, module.analyticsTrackerProvider.get())
                "1047AR"
            }

            // Hands out a factory that points back at this provider with its own index. No object
            // is built here.
            34 -> DelegatingFactory(this, 0)
            35 -> ChatRepository(
                module.chatServiceProvider.get(),
                ChatMapper(),
                module.chatDaoProvider.get(),
                module.chatMessageDaoProvider.get(),
                module.chatParticipantDaoProvider.get(),
                module.createConfigProvider(),
                AppDatabase(false),
                module.createRetryCounter()
            )

            36 -> ProviderFunctions.createDatabase(module.chatServiceModule, module.chatRetrofitProvider.get())
            37 -> {
                val converterFactory = module.gsonConverterFactoryProvider.get()
                val url = module.chatUrlProvider.get()
                val okHttpClient = module.authorizedOkHttpClientProvider.get()
                val builder = RestClientBuilder()
                builder.baseUrl(url)
                builder.addConverterFactory(converterFactory)
                builder.client(okHttpClient)
                builder.build()
            }

            // Returns null when "chat_url" has never been stored.
            38 -> serverUrl(module.appPreferencesProvider.get().getString("chat_url", null))
            39 -> {
                val headerInterceptor = module.headerInterceptorProvider.get()
                val sectionsRequestInterceptor = module.sectionsRequestInterceptorProvider.get()
                val profilerInterceptor = module.profilerInterceptorProvider.get()
                val debugInterceptor = module.debugInterceptorProvider.get()
                val okHttpClient = module.okHttpClientProvider.get()
                // newBuilder() starts from the shared client's settings, so the base client stays
                // unchanged. Interceptors run in the order they are added: header, then sections,
                // then debug.
                val builder = okHttpClient.newBuilder()
                builder.addInterceptor(headerInterceptor)
                builder.addInterceptor(sectionsRequestInterceptor)
                builder.addInterceptor(module.authTokenInterceptorProvider.get())
                // The debug interceptor may be null and is added only when present. The profiler
                // interceptor is fetched but never added.
                debugInterceptor?.let { builder.addInterceptor(it) }
                builder.build()
            }

            40 -> SectionsRequestInterceptor(module.createCurrentLocaleUseCase())
            41 -> {
                val chatDao = module.messagesDatabaseProvider.get().chatDao()
                // Each DAO is checked for null before it is handed out, so a database that returns
                // null fails at creation time rather than at first use.
                ProvidesChecks.checkNotNull(chatDao)
                chatDao
            }

            42 -> {
                val context = ContextUtils.application(module.applicationContextModule)
                // Database file name "messages_list.db". Changing it opens a new, empty database
                // instead of the existing one.
                val builder = Room.databaseBuilder(context.applicationContext, MessagesListDB::class.java, "messages_list.db")
                builder.fallbackToDestructiveMigration()
                // Main-thread queries are allowed on this database, so DAO calls made from UI code
                // will not be rejected.
                builder.allowMainThreadQueries()
                builder.build()
            }

            43 -> {
                val chatMessageDao = module.messagesDatabaseProvider.get().chatMessageDao()
                ProvidesChecks.checkNotNull(chatMessageDao)
                chatMessageDao
            }

            44 -> {
                val chatParticipantDao = module.messagesDatabaseProvider.get().chatParticipantDao()
                ProvidesChecks.checkNotNull(chatParticipantDao)
                chatParticipantDao
            }

            45 -> {
                val preferences = module.appPreferencesProvider.get()
                // Preference order is "graphql_websockets_url", then "ws_chat_url", then null. The
                // inner value is used only when the outer key is absent.
                preferences.getString("graphql_websockets_url", preferences.getString("ws_chat_url", null))
            }

            46 -> {
                val chatLocalDataSource = module.chatLocalDataSourceProvider.get()
                val chatApi = module.chatApiProvider.get()
                val chatWebSocketClient = module.chatWebSocketClientProvider.get()
                ChatRealtimeRepository(chatLocalDataSource, WebSocketFactory(chatApi, chatWebSocketClient))
            }

            47 -> ChatLocalDataSource(
                module.chatCacheProvider.get(),
                ChatSettingsStore(module.settingsStoreProvider.get(), 2, module.appPreferencesProvider.get().preferences)
            )

            48 -> ChatCache()
            49 -> {
                // The chat, forms, classes and support APIs all come from the rooms Retrofit
                // instance, so they share the rooms base URL and the authorized client.
                val chatApi = module.roomsRetrofitProvider.get().create(ChatApi::class.java)
                ProvidesChecks.checkNotNull(chatApi)
                chatApi
            }

            50 -> {
                val converterFactory = module.gsonConverterFactoryProvider.get()
                val url = module.roomsUrlProvider.get()
                val okHttpClient = module.authorizedOkHttpClientProvider.get()
                val builder = RestClientBuilder()
                builder.baseUrl(url)
                builder.addConverterFactory(converterFactory)
                builder.client(okHttpClient)
                builder.build()
            }

            51 -> ChatWebSocketClient()
            52 -> DelegatingFactory(this, 1)
            53 -> {
                val formsApi = module.roomsRetrofitProvider.get().create(FormsApi::class.java)
                ProvidesChecks.checkNotNull(formsApi)
                formsApi
            }

            54 -> DelegatingFactory(this, 2)
            55 -> BadgeSubscriber(module.badgeRepositoryProvider.get())
            56 -> {
                // The badges URL and the badges client are each fetched twice: once for the
                // connector and once for the socket factory. Both consumers get objects from
                // separate get() calls.
                val connector = ConsultTermsBinding(module.badgesUrlProvider.get(), module.badgesOkHttpClientProvider.get())
                val versionCode = module.versionCodeProvider.get()
                val authToken = module.badgesUrlProvider.get()
                val okHttpClient = module.badgesOkHttpClientProvider.get()
                val webSocketFactory = WebSocketFactory(authToken, okHttpClient)
                val mapper = AppDatabase(18)
                val getAuthUserUseCase = ConsultTermsBinding(module.accountRepository, null, null, 5)
                BadgeRepository(connector, versionCode, getAuthUserUseCase, webSocketFactory, mapper)
            }

            57 -> {
                val defaultUrl = serverUrl("https://badges-graphql.app.example/graphql")
                val badgesUrl = module.appPreferencesProvider.get().getString("badges_url", defaultUrl)
                // An empty stored value falls back to the default endpoint.
                if (badgesUrl.isNullOrEmpty()) defaultUrl else badgesUrl
            }

            58 -> {
                val badgesInterceptor = BadgesInterceptor(module.createAuthUserUseCase())
                val profilerInterceptor = module.profilerInterceptorProvider.get()
                val interceptor = module.debugInterceptorProvider.get()
                val builder = OkHttpClientBuilder()
                builder.installTracing()
                val verifier = CustomHostnameVerifier()
                // The cache is cleared only when the verifier differs from the builder's current
                // one. Because a new verifier instance is created just above, the cache is always
                // cleared here.
                builder.hostnameVerifier(verifier)
                builder.addInterceptor(badgesInterceptor)
                builder.build()
            }

            59 -> {
                val clock = module.createSsoClientHolder()
                val synchronizeUseCase = AppComponent.createSynchronizeUseCase(module)
                val chatRepository = module.chatRealtimeRepositoryProvider.get()
                val auth = module.headerInterceptorProvider.get()
                val schoolData = module.createAuthUserUseCase()
                ContextRegistry(clock, synchronizeUseCase, chatRepository, auth, schoolData)
            }

            60 -> ClassSelectionViewModel(
                module.headerInterceptorProvider.get(),
                module.classesApiProvider.get(),
                DialogHelper(3),
                module.workSchedulerProvider.get(),
                AppComponent.createCacheLoader(module),
                module.appPreferencesProvider.get(),
                module.createAuthUserUseCase()
            )

            61 -> {
                val classesApi = module.roomsRetrofitProvider.get().create(ClassesApi::class.java)
                ProvidesChecks.checkNotNull(classesApi)
                classesApi
            }

            62 -> RoomsFlagsLocalDataSource()
            63 -> {
                val application = ContextUtils.application(module.applicationContextModule)
                val moduleFactory = ModuleFactory(20)
                val mediaType = LdConfig.mediaType
                val mobileKeys = HashMap<String, String>()
                mobileKeys["default"] = "YOUR_LAUNCHDARKLY_MOBILE_KEY"
                val defaultUri = LdDefaults.defaultUri
                val serviceEndpoints = ServiceEndpointsConfig(8)
                val backgroundConfig = LdBackgroundConfig()
                // Background polling runs every 3,600,000 ms, which is one hour, after a delay of
                // 1000 ms.
                backgroundConfig.intervalMillis = 3600000
                backgroundConfig.delayMillis = 1000
                val eventConfig = LdEventConfig()
                eventConfig.capacity = 100
                // Diagnostics are sent every 900,000 ms (15 minutes), events are flushed every
                // 30,000 ms (30 s), and the event buffer holds up to 100 events.
                eventConfig.diagnosticIntervalMillis = 900000
                eventConfig.flushIntervalMillis = 30000
                val httpConfig = LdHttpConfig()
                // Connect timeout is 10,000 ms, which is 10 s.
                httpConfig.connectTimeoutMillis = 10000
                val config = LdConfig(mobileKeys, serviceEndpoints, backgroundConfig, eventConfig, httpConfig, false, moduleFactory)
                val context = LDContext.builder(ContextKind.DEFAULT, "anonymous").anonymous(true).build()
                LDClient.initLogging(config)
                (LDClient.getSharedLogger().adapter as LogAdapter)
                    .log(0, 2, "Initializing Client and waiting up to {} for initialization to complete")
                // Inline client startup. It yields a Future that is already settled when the
                // context is invalid or a client already exists; otherwise it yields an InitFuture
                // that completes once every environment has reported through InitCallback.
                val future: Future<*> = run initialization@{
                    // An invalid context fails at once with the context's own error text and
                    // creates no client. The failure then comes out of future.get() as an
                    // ExecutionException and is handled below.
                    if (!context.isValid()) {
                        val error = LaunchDarklyException(
                            "Client initialization requires a valid evaluation context (" + context.getError() + ")"
                        )
                        return@initialization ImmediateFuture(0, error)
                    }
                    val logger = LDClient.initLogging(config)
                    val initFuture = InitFuture()
                    run clients@{
                        var primaryClient: LDClient? = null
                        // The lock makes the check on LDClient.instances and the build of the
                        // client map one step, so two racing callers can't both create clients.
                        // Once instances is set, later calls get the existing "default" client.
                        synchronized(LDClient.initLock) {
                            if (LDClient.instances != null) {
                                logger.warn("LDClient.init() was called more than once! returning primary instance.")
                                return@initialization ImmediateFuture(1, LDClient.instances["default"])
                            }
                            val taskExecutor = TaskExecutor(logger)
                            val platformState = PlatformState(application, taskExecutor, logger)
                            val applicationStore = ApplicationStore(18, application)
                            val persistentStore = PersistentStore(applicationStore, logger)
                            CursorUtil.initializeStore(applicationStore, logger)
                            val decorators = ArrayList<ContextDecorator>()
                            decorators.add(ContextDecorator())
                            var position = 0
                            // This walks neighbouring pairs of decorators but keeps nothing. With
                            // a single decorator the loop body never runs.
                            while (position < decorators.size - 1) {
                                val current = decorators[position]
                                position++
                                val next = decorators[position]
                            }
                            // Only the first decorator is passed to each client.
                            val decorator = decorators[0]
                            LDClient.contextMapper = AppDatabase(20)
                            LDClient.storeWrapper = EventProcessorFactory(persistentStore)
                            val clients = HashMap<String, LDClient>()
                            // One client is built per mobile key. The map holds a single "default"
                            // entry, so exactly one client is created here.
                            for ((key, value) in mobileKeys) {
                                val client = try {
                                    val environmentStore = EnvironmentStore(persistentStore, value)
                                    val created = LDClient(platformState, decorator, taskExecutor, environmentStore, context, config, value, key)
                                    clients[key] = created
                                    created
                                } catch (e: LaunchDarklyException) {
                                    initFuture.fail(e)
                                    return@clients
                                }
                                // The primary client is the one whose key value matches the
                                // "default" entry in the config.
                                if (value == config.mobileKeys["default"]) {
                                    primaryClient = client
                                }
                            }
                            LDClient.instances = clients
                        }
                        // The countdown starts at the number of configured keys. InitCallback
                        // settles initFuture once every connection has reported, so this count
                        // must match the number of clients started.
                        val remaining = AtomicInteger(config.mobileKeys.size)
                        val callback = InitCallback(remaining, initFuture, primaryClient)
                        for (client in LDClient.instances.values) {
                            val connectionManager = client.connectionManager
                            // Under the manager's lock, started.getAndSet(true) lets only the
                            // first caller start a manager that isn't closed. A repeated or closed
                            // start returns false and sends no identify event.
                            val started = synchronized(connectionManager) {
                                if (!connectionManager.closed.get() && !connectionManager.started.getAndSet(true)) {
                                    connectionManager.start(true, callback)
                                } else {
                                    false
                                }
                            }
                            if (started) {
                                val eventProcessorHolder = client.eventProcessorHolder
                                val event = IdentifyEvent(System.currentTimeMillis(), context)
                                val processor = eventProcessorHolder.processor
                                if (!processor.closed.get()) {
                                    // offer() does not block. When the inbox is full, the identify
                                    // event is dropped.
                                    if (!processor.inbox.offer(EventMessage(1, event, false))) {
                                        val alreadyReported = processor.inboxFullReported
                                        // The flag is set before it is checked, so the "events
                                        // dropped" warning is logged at most once for each
                                        // processor.
                                        processor.inboxFullReported = true
                                        if (!alreadyReported) {
                                            processor.logger.warn("Events are being produced faster than they can be processed; some events will be dropped")
                                        }
                                    }
                                }
                            }
                        }
                    }
                    initFuture
                }
                // With a zero timeout, get() returns only if the future is already done. A pending
                // InitFuture throws TimeoutException, and startup continues with the "default"
                // client, which may not have connected yet.
                val timeoutSeconds = 0L
                val client = try {
                    // Each failure path falls back to LDClient.instances["default"]. If the build
                    // failed and instances was never set, that lookup can return null or throw,
                    // and checkNotNull below is the final guard.
                    future.get(timeoutSeconds, TimeUnit.SECONDS) as LDClient
                } catch (e: InterruptedException) {
                    LDClient.getSharedLogger().error("Exception during Client initialization: {}", e)
                    LDClient.getSharedLogger().debug(ExceptionFormatter.describe(e))
                    LDClient.instances["default"]
                } catch (e: ExecutionException) {
                    LDClient.getSharedLogger().error("Exception during Client initialization: {}", e)
                    LDClient.getSharedLogger().debug(ExceptionFormatter.describe(e))
                    LDClient.instances["default"]
                } catch (e: TimeoutException) {
                    (LDClient.getSharedLogger().adapter as LogAdapter).log(
                        0,
                        3,
                        "Client did not successfully initialize within {} seconds. It could be taking longer than expected to start up"
                    )
                    LDClient.instances["default"]
                }
                ProvidesChecks.checkNotNull(client)
                client
            }

            64 -> {
                val service = module.apiRetrofitProvider.get().create(BannerApi::class.java)
                ProvidesChecks.checkNotNull(service)
                val eventsMapper = EventsMapper(2)

                val restService = RestService(service, eventsMapper)
                val restRepository = RestRepository(
                    module.blackHatCommandDaoProvider.get(),
                    FormV2Mapper(18),
                    module.schoolCacheProvider.get(),
                    module.keyValueDataSourceProvider.get()
                )
                SchoolDataSource(restService, restRepository)
            }

            65 -> {
                val converterFactory = module.gsonConverterFactoryProvider.get()
                val url = module.apiUrlProvider.get()
                val okHttpClient = module.apiOkHttpClientProvider.get()
                val builder = RestClientBuilder()
                builder.baseUrl(url)
                builder.addConverterFactory(converterFactory)
                builder.client(okHttpClient)
                builder.build()
            }

            66 -> {
                // The tracker is fetched only for the side effect of creating it. The fixed API
                // URL is returned afterwards.
                module.analyticsTrackerProvider.get()
                serverUrl("https://app.example/api/")
            }

            67 -> {
                val sectionsRequestInterceptor = module.sectionsRequestInterceptorProvider.get()
                val profilerInterceptor = module.profilerInterceptorProvider.get()
                val debugInterceptor = module.debugInterceptorProvider.get()
                val okHttpClient = module.okHttpClientProvider.get()
                val builder = okHttpClient.newBuilder()
                // Same base client as index 39 but without the header interceptor. Only the
                // sections interceptor and the optional debug interceptor are added.
                builder.addInterceptor(sectionsRequestInterceptor)
                debugInterceptor?.let { builder.addInterceptor(it) }
                builder.build()
            }

            68 -> {
                val commandDao = module.blackHatDbProvider.get().commandDao()
                ProvidesChecks.checkNotNull(commandDao)
                commandDao
            }

            69 -> {
                val application = ContextUtils.application(module.applicationContextModule)
                // File name "blackhat_db". Renaming it drops access to the data already stored
                // under the old name.
                val builder = Room.databaseBuilder(application, BlackHatDb::class.java, "blackhat_db")
                builder.fallbackToDestructiveMigration()
                builder.allowMainThreadQueries()
                builder.build()
            }

            70 -> SchoolCache()
            71 -> KeyValueDataSource(module.settingsStoreProvider.get())
            72 -> SchoolListSource(module.schoolDataSourceProvider.get())
            73 -> {
                val apiService = module.roomsRetrofitProvider.get().create(ApiService::class.java)
                ProvidesChecks.checkNotNull(apiService)
                apiService
            }

            74 -> ChatTokenStore(module.appPreferencesProvider.get())
            75 -> AppSyncCoordinator(
                module.chatSyncSourceProvider.get(),
                SyncRemoteSource(
                    module.syncApiProvider.get(),
                    DialogHelper(13)
                )
            )

            76 -> ChatSyncSource(
                module.blackHatQueryDaoProvider.get(),
                module.blackHatEntryDaoProvider.get(),
                NoOpCenterCallbacks(10),
                ChatSettingsStore(module.settingsStoreProvider.get(), 1),
                module.syncCacheProvider.get()
            )

            77 -> {
                val queryDao = module.blackHatDbProvider.get().queryDao()
                ProvidesChecks.checkNotNull(queryDao)
                queryDao
            }

            78 -> {
                val entryDao = module.blackHatDbProvider.get().entryDao()
                ProvidesChecks.checkNotNull(entryDao)
                entryDao
            }

            79 -> SyncCache()
            80 -> {
                val syncApi = module.apiRetrofitProvider.get().create(SyncApi::class.java)
                ProvidesChecks.checkNotNull(syncApi)
                syncApi
            }

            81 -> {
                val fileApi = module.filesRetrofitProvider.get().create(FileApi::class.java)
                ProvidesChecks.checkNotNull(fileApi)
                fileApi
            }

            82 -> {
                val restBaseUrl = module.filesUrlProvider.get()
                val converterFactory = module.gsonConverterFactoryProvider.get()
                val okHttpClient = module.okHttpClientProvider.get()
                // Files Retrofit uses the plain shared client. The authorized and header
                // interceptors of indices 37 and 50 are not added.
                val configProvider = RestClientBuilder()
                configProvider.baseUrl(restBaseUrl)
                configProvider.addConverterFactory(converterFactory)
                configProvider.client(okHttpClient)
                configProvider.build()
            }

            83 -> serverUrl("https://files-api.services.app.example/")
            84 -> {
                val mediaApi = module.apiRetrofitProvider.get().create(MediaApi::class.java)
                ProvidesChecks.checkNotNull(mediaApi)
                mediaApi
            }

            85 -> UseCaseDefaults()
            86 -> {
                val flagsContext = module.createFlagsContext()
                val localDataSource = module.roomsFlagsLocalDataSourceProvider.get()
                RoomsFlagsRepository(localDataSource, flagsContext)
            }

            else -> throw AssertionError(index)
        }
    }
}
