package app.di

import analytics2.AnalyticsTracker as AnalyticsEvents
import app.chat.dao.ChatDao
import app.chat.dao.ChatDao2
import app.chat.dao.ChatParticipantDao
import app.database.dao.AnnouncementUseCase
import app.database.dao.BlackHatCommandDao
import app.database.dao.BlackHatQueryDao
import app.branelor.handlers.DelegatingHandler
import android.content.Context
import android.content.SharedPreferences
import app.badges.subscription.BadgeRepository
import app.badges.subscription.BadgeSubscriber
import app.classes.selection.ClassSelectionViewModel
import app.profile.update.UserDataApi
import app.school.SchoolListSource
import app.state.AppPreferences
import app.sync3.ContextRegistry
import auth.AuthRepository
import authcache.AuthCache
import authlocal.AuthLocalDataSource
import chatcache.ChatCache
import repository.ChatRepository
import chatlocal.ChatLocalDataSource
import chatremote.ChatApi
import chatremote.ChatWebSocketClient
import chattoken.ChatTokenStore
import classes.ClassesApi
import com.branelor.app.application.BlackHatApplication
import com.branelor.app.application.BlackHatApplication_GeneratedInjector
import com.branelor.chat.provider.repository.local.MessagesListDB
import com.branelor.db.BlackHatDb
import com.launchdarkly.sdk.android.LDClient
import dagger.Lazy
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import files.FileApi
import files.MediaApi
import flagslocal.RoomsFlagsLocalDataSource
import formsapi.FormsApi
import okhttp3.OkHttpClient
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import lifecycle.AppLifecycleObserver
import notifications.OneSignalNotificationOpenerListener
import network.NetworkMonitor
import app.locale.GetCurrentLocaleUseCase
import auth.GetAuthUserUseCase
import cache.CacheStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import manager.ManagerFunctions
import session.SessionScope
import interceptors.HeaderInterceptor
import interceptors.SectionsRequestInterceptor
import keyvalue.KeyValueDataSource
import kotlinx.coroutines.CoroutineDispatcher
import localecache.LocaleCache
import localedata.LocaleRepository
import okhttp3.Interceptor
import realtime.ChatRealtimeRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import rooms.ApiCredentials
import rooms.RequestClock
import rooms.flags.RoomsFlagsRepositoryImpl as RoomsFlagsRepository
import rooms.flags.RoomsFeatureFlags
import cache.SchoolCache
import schooldata.SchoolRepository as SchoolDataSource
import storage.SettingsStore
import support.ApiService
import sync.AppSyncCoordinator
import syncapi.SyncApi
import synccache.SyncCache
import syncsource.ChatSyncSource
import tracking.AnalyticsTracker
import usecases.UseCaseDefaults

/**
 * The singleton component. Every provider is a ServiceFactory for one index, wrapped in
 * DoubleCheck when the object is shared for the life of the application.
 */
@Suppress("UNCHECKED_CAST")
open class AppComponent(@JvmField val applicationContextModule: Context) :
    GeneratedComponent,
    BlackHatApplication_GeneratedInjector {

    /** Module instances the provider functions are called on. */
    class CoreModule
    class NetworkModule
    class DataModule
    class AppInfoModule
    class ChatServiceModule
    class PreferencesModule

    val coreModule = CoreModule()
    val networkModule = NetworkModule()
    val dataModule = DataModule()
    val appInfoModule = AppInfoModule()
    val chatServiceModule = ChatServiceModule()
    val preferencesModule = PreferencesModule()

    @JvmField val apiClientProvider = DoubleCheck.provider(ServiceFactory(this, 0)) as Provider<Any?>
    @JvmField val chatClientProvider = DoubleCheck.provider(ServiceFactory(this, 1)) as Provider<Any?>
    @JvmField val credentialsProvider = DoubleCheck.provider(ServiceFactory(this, 2)) as Provider<ApiCredentials>
    @JvmField val roomsUrlProvider = ServiceFactory(this, 3) as Provider<String>
    @JvmField val analyticsTrackerProvider = DoubleCheck.provider(ServiceFactory(this, 4)) as Provider<AnalyticsTracker>
    @JvmField val analyticsTrackerInstanceProvider = DoubleCheck.provider(ServiceFactory(this, 5)) as Provider<AnalyticsTracker>
    @JvmField val clientIdProvider = DoubleCheck.provider(ServiceFactory(this, 6)) as Provider<String>
    @JvmField val appPreferencesProvider = DoubleCheck.provider(ServiceFactory(this, 7)) as Provider<AppPreferences>
    @JvmField val profilerInterceptorProvider = DoubleCheck.provider(ServiceFactory(this, 8)) as Provider<Interceptor>
    @JvmField val requestClockProvider = DoubleCheck.provider(ServiceFactory(this, 9)) as Provider<RequestClock>
    @JvmField val authRepositoryProvider = DoubleCheck.provider(ServiceFactory(this, 10)) as Provider<AuthRepository>
    @JvmField val authRemoteDataSourceProvider = DoubleCheck.provider(ServiceFactory(this, 11)) as Provider<UserDataApi>
    @JvmField val authApiProvider = DoubleCheck.provider(ServiceFactory(this, 12)) as Provider<UserDataApi.Service>
    @JvmField val coreRetrofitProvider = DoubleCheck.provider(ServiceFactory(this, 13)) as Provider<Retrofit>
    @JvmField val gsonConverterFactoryProvider = DoubleCheck.provider(ServiceFactory(this, 14)) as Provider<GsonConverterFactory>
    @JvmField val debugInterceptorProvider = ServiceFactory(this, 15) as Provider<Interceptor?>
    @JvmField val ioDispatcherProvider = DoubleCheck.provider(ServiceFactory(this, 16)) as Provider<CoroutineDispatcher>
    @JvmField val computationDispatcherProvider = DoubleCheck.provider(ServiceFactory(this, 17)) as Provider<CoroutineDispatcher>
    @JvmField val authLocalDataSourceProvider = DoubleCheck.provider(ServiceFactory(this, 18)) as Provider<AuthLocalDataSource>
    @JvmField val authCacheProvider = DoubleCheck.provider(ServiceFactory(this, 19)) as Provider<AuthCache>
    @JvmField val mainDispatcherProvider = DoubleCheck.provider(ServiceFactory(this, 20)) as Provider<CoroutineDispatcher>
    @JvmField val settingsStoreProvider = DoubleCheck.provider(ServiceFactory(this, 21)) as Provider<SettingsStore>
    @JvmField val sharedPreferencesProvider = DoubleCheck.provider(ServiceFactory(this, 22)) as Provider<SharedPreferences>
    @JvmField val headerInterceptorProvider = DoubleCheck.provider(ServiceFactory(this, 23)) as Provider<HeaderInterceptor>
    @JvmField val localeRepositoryProvider = DoubleCheck.provider(ServiceFactory(this, 24)) as Provider<LocaleRepository>
    @JvmField val localeCacheProvider = DoubleCheck.provider(ServiceFactory(this, 25)) as Provider<LocaleCache>
    @JvmField val okHttpClientProvider = DoubleCheck.provider(ServiceFactory(this, 26)) as Provider<OkHttpClient>
    @JvmField val workSchedulerProvider = DoubleCheck.provider(ServiceFactory(this, 27)) as Provider<CoroutineScope>
    @JvmField val formsClientProvider = DoubleCheck.provider(ServiceFactory(this, 28)) as Provider<CoroutineDispatcher>
    @JvmField val analyticsEventsProvider = DoubleCheck.provider(ServiceFactory(this, 29)) as Provider<AnalyticsEvents>
    @JvmField val schoolIdProvider = ServiceFactory(this, 30) as Provider<Long>
    @JvmField val versionCodeProvider = ServiceFactory(this, 31) as Provider<Int>
    @JvmField val versionNameProvider = ServiceFactory(this, 32) as Provider<String>
    @JvmField val appSkuProvider = ServiceFactory(this, 33) as Provider<String>
    @JvmField val workerFactory0Provider = DoubleCheck.provider(ServiceFactory(this, 34)) as Provider<Any?>
    @JvmField val chatRepositoryProvider = DoubleCheck.provider(ServiceFactory(this, 35)) as Provider<ChatRepository>
    @JvmField val chatServiceProvider = DoubleCheck.provider(ServiceFactory(this, 36)) as Provider<ChatApi>
    @JvmField val chatRetrofitProvider = DoubleCheck.provider(ServiceFactory(this, 37)) as Provider<Retrofit>
    @JvmField val chatUrlProvider = ServiceFactory(this, 38) as Provider<String?>
    @JvmField val authorizedOkHttpClientProvider = DoubleCheck.provider(ServiceFactory(this, 39)) as Provider<OkHttpClient>
    @JvmField val sectionsRequestInterceptorProvider = DoubleCheck.provider(ServiceFactory(this, 40)) as Provider<SectionsRequestInterceptor>
    // ChatRepository takes the thread DAO (ChatParticipantDao), the list DAO (ChatDao) and the
    // remote-keys DAO (ChatDao2) through these three, in that order.
    @JvmField val chatDaoProvider = ServiceFactory(this, 44) as Provider<ChatParticipantDao>
    @JvmField val messagesDatabaseProvider = DoubleCheck.provider(ServiceFactory(this, 42)) as Provider<MessagesListDB>
    @JvmField val chatMessageDaoProvider = ServiceFactory(this, 41) as Provider<ChatDao>
    @JvmField val chatParticipantDaoProvider = ServiceFactory(this, 43) as Provider<ChatDao2>
    @JvmField val chatWebSocketUrlProvider = ServiceFactory(this, 45) as Provider<String?>
    @JvmField val chatRealtimeRepositoryProvider = DoubleCheck.provider(ServiceFactory(this, 46)) as Provider<ChatRealtimeRepository>
    @JvmField val chatLocalDataSourceProvider = DoubleCheck.provider(ServiceFactory(this, 47)) as Provider<ChatLocalDataSource>
    @JvmField val chatCacheProvider = DoubleCheck.provider(ServiceFactory(this, 48)) as Provider<ChatCache>
    @JvmField val chatApiProvider = DoubleCheck.provider(ServiceFactory(this, 49)) as Provider<ChatApi>
    @JvmField val roomsRetrofitProvider = DoubleCheck.provider(ServiceFactory(this, 50)) as Provider<Retrofit>
    @JvmField val chatWebSocketClientProvider = DoubleCheck.provider(ServiceFactory(this, 51)) as Provider<ChatWebSocketClient>
    @JvmField val workerFactory1Provider = DoubleCheck.provider(ServiceFactory(this, 52)) as Provider<Any?>
    @JvmField val roomsFormsApiProvider = DoubleCheck.provider(ServiceFactory(this, 53)) as Provider<FormsApi>
    @JvmField val workerFactory2Provider = DoubleCheck.provider(ServiceFactory(this, 54)) as Provider<Any?>
    @JvmField val badgeSubscriberProvider = DoubleCheck.provider(ServiceFactory(this, 55)) as Provider<BadgeSubscriber>
    @JvmField val badgeRepositoryProvider = DoubleCheck.provider(ServiceFactory(this, 56)) as Provider<BadgeRepository>
    @JvmField val badgesUrlProvider = ServiceFactory(this, 57) as Provider<String>
    @JvmField val badgesOkHttpClientProvider = DoubleCheck.provider(ServiceFactory(this, 58)) as Provider<OkHttpClient>
    @JvmField val contextRegistryProvider = DoubleCheck.provider(ServiceFactory(this, 59)) as Provider<ContextRegistry>
    @JvmField val classSelectionViewModelProvider = DoubleCheck.provider(ServiceFactory(this, 60)) as Provider<ClassSelectionViewModel>
    @JvmField val classesApiProvider = DoubleCheck.provider(ServiceFactory(this, 61)) as Provider<ClassesApi>
    @JvmField val roomsFlagsLocalDataSourceProvider = DoubleCheck.provider(ServiceFactory(this, 62)) as Provider<RoomsFlagsLocalDataSource>
    @JvmField val ldClientProvider = DoubleCheck.provider(ServiceFactory(this, 63)) as Provider<LDClient>
    @JvmField val schoolDataSourceProvider = DoubleCheck.provider(ServiceFactory(this, 64)) as Provider<SchoolDataSource>
    @JvmField val apiRetrofitProvider = DoubleCheck.provider(ServiceFactory(this, 65)) as Provider<Retrofit>
    @JvmField val apiUrlProvider = ServiceFactory(this, 66) as Provider<String>
    @JvmField val apiOkHttpClientProvider = DoubleCheck.provider(ServiceFactory(this, 67)) as Provider<OkHttpClient>
    @JvmField val blackHatCommandDaoProvider = ServiceFactory(this, 68) as Provider<BlackHatCommandDao>
    @JvmField val blackHatDbProvider = DoubleCheck.provider(ServiceFactory(this, 69)) as Provider<BlackHatDb>
    @JvmField val schoolCacheProvider = DoubleCheck.provider(ServiceFactory(this, 70)) as Provider<SchoolCache>
    @JvmField val keyValueDataSourceProvider = DoubleCheck.provider(ServiceFactory(this, 71)) as Provider<KeyValueDataSource>
    @JvmField val schoolListSourceProvider = DoubleCheck.provider(ServiceFactory(this, 72)) as Provider<SchoolListSource>
    @JvmField val apiServiceProvider = DoubleCheck.provider(ServiceFactory(this, 73)) as Provider<ApiService>
    @JvmField val chatTokenStoreProvider = DoubleCheck.provider(ServiceFactory(this, 74)) as Provider<ChatTokenStore>
    @JvmField val appSyncCoordinatorProvider = DoubleCheck.provider(ServiceFactory(this, 75)) as Provider<AppSyncCoordinator>
    @JvmField val chatSyncSourceProvider = DoubleCheck.provider(ServiceFactory(this, 76)) as Provider<ChatSyncSource>
    @JvmField val blackHatQueryDaoProvider = ServiceFactory(this, 77) as Provider<BlackHatQueryDao>
    @JvmField val blackHatEntryDaoProvider = ServiceFactory(this, 78) as Provider<AnnouncementUseCase>
    @JvmField val syncCacheProvider = DoubleCheck.provider(ServiceFactory(this, 79)) as Provider<SyncCache>
    @JvmField val syncApiProvider = DoubleCheck.provider(ServiceFactory(this, 80)) as Provider<SyncApi>
    @JvmField val fileApiProvider = DoubleCheck.provider(ServiceFactory(this, 81)) as Provider<FileApi>
    @JvmField val filesRetrofitProvider = DoubleCheck.provider(ServiceFactory(this, 82)) as Provider<Retrofit>
    @JvmField val filesUrlProvider = ServiceFactory(this, 83) as Provider<String>
    @JvmField val mediaApiProvider = DoubleCheck.provider(ServiceFactory(this, 84)) as Provider<MediaApi>
    @JvmField val useCaseDefaultsProvider = DoubleCheck.provider(ServiceFactory(this, 85)) as Provider<UseCaseDefaults>
    @JvmField val roomsFlagsRepositoryProvider = DoubleCheck.provider(ServiceFactory(this, 86)) as Provider<RoomsFlagsRepository>

    // The view-model scope reads some of these under their own names.
    val retrofitProvider get() = apiRetrofitProvider
    val secondaryRetrofitProvider get() = roomsRetrofitProvider
    val sharedPreferencesManagerProvider get() = appPreferencesProvider
    val keyValueStoreProvider get() = keyValueDataSourceProvider
    val applicationScopeProvider get() = workSchedulerProvider
    fun getCurrentLocaleUseCase() = createCurrentLocaleUseCase()
    val threadRepositoryProvider get() = chatRepositoryProvider
    val profileRepositoryProvider get() = authRepositoryProvider
    val appConfigProvider get() = settingsStoreProvider
    fun settingsRepository() = createRetryCounter()
    fun currentUserStore() = authState

    /** Assignment questions on the chat server: one for the submit screen and its sync worker. */
    val assignmentMessageRepository by lazy {
        com.branelor.submit.assignment.worker.ChatAssignmentMessageRepository(chatRepositoryProvider, createRetryCounter())
    }
    fun baseApiCallService() = apiServiceProvider.get()

    // The rooms flags repository's remote side is the shared context registry.
    fun createFlagsContext(): ContextRegistry = contextRegistryProvider.get()

    private val sessionScope by lazy { SessionScope() }
    private val managerFunctions by lazy { ManagerFunctions() }
    private val roomsFeatureFlags by lazy { RoomsFeatureFlags(roomsFlagsLocalDataSourceProvider.get(), createFlagsContext()) }

    // The signed-in user's state the use cases read: the profile cache and the stored refresh token.
    private val authState by lazy {
        app.auth.AuthRepository(CacheStore(), AppComponent.createChatSettingsStore(this), Mutex())
    }

    fun createAuthUserUseCase() = GetAuthUserUseCase(authState)

    /** The core server's auth API. */
    val authApi by lazy { coreRetrofitProvider.get().create(app.auth.api.AuthApi::class.java) }

    // The signed-in user's account on the server (profile, tokens, device) over the auth API, kept locally in authState.
    val accountRepository by lazy {
        app.auth.repository.AuthRepository(app.profile.update.UserRemote(authApi), authState, Mutex(), Mutex(), Mutex())
    }

    fun createCurrentLocaleUseCase() =
        GetCurrentLocaleUseCase(authState, schoolListSourceProvider, workSchedulerProvider.get())

    // The rooms context registry reads the server clock.
    fun createSsoClientHolder(): RequestClock = requestClockProvider.get()

    // The chat's socket factory: the chat web socket URL (null until one is stored) and the chat
    // client, as DelegatingHandler's (url, client) constructor pairs them.
    fun createConfigProvider() = DelegatingHandler(21, chatWebSocketUrlProvider.get(), chatClientProvider.get())

    // The rooms side's repository the rooms user is read through: the chat's local data source and,
    // as its remote side, the chat api (H) with the chat client (I).
    val roomsRepository by lazy {
        chat.data.ChatRepository(chatLocalDataSourceProvider.get(), com.google.android.gms.internal.measurement.Q1_2(chatApiProvider.get(), chatClientProvider.get()))
    }

    fun createRetryCounter() = rooms.GetRoomsUser(roomsRepository)

    // One monitor for the process: the Application starts it and the main screen reads its state.
    @JvmField val networkMonitorProvider = DoubleCheck.provider<NetworkMonitor>(Provider { NetworkMonitor(applicationContextModule) })

    override fun injectBlackHatApplication(application: BlackHatApplication) {
        application.appSku = appSkuProvider.get()
        application.networkMonitor = networkMonitorProvider.get()
        application.dispatcher = dispatch.Dispatcher()
        application.managerFunctions = managerFunctions
        application.appLifecycleObserver = AppLifecycleObserver()
        application.sessionStore = sessionScope
        application.analytics = analyticsEventsProvider.get()
        // The assignment question sync worker, with the assignment messages repository the submit screen uses.
        application.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
            mapOf(
                "com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker" to Provider<androidx.hilt.work.WorkerAssistedFactory<out androidx.work.ListenableWorker>> {
                    androidx.hilt.work.WorkerAssistedFactory { context, params ->
                        com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker(context, params, assignmentMessageRepository)
                    }
                },
                // The class stream's seen marks, sent on the rooms server's streams API.
                "com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker" to Provider<androidx.hilt.work.WorkerAssistedFactory<out androidx.work.ListenableWorker>> {
                    androidx.hilt.work.WorkerAssistedFactory { context, params ->
                        val api = roomsRetrofitProvider.get().create(com.branelor.rooms.streams.provider.repository.remote.api.StreamsApi::class.java)
                        com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker(context, params, app.streams.repository.StreamsRemoteDataSource(api))
                    }
                },
                // The chat threads worker: fetches and stores the threads named in "thread_ids".
                "com.branelor.chat.ui.worker.MessageThreadWorker" to Provider<androidx.hilt.work.WorkerAssistedFactory<out androidx.work.ListenableWorker>> {
                    androidx.hilt.work.WorkerAssistedFactory { context, params ->
                        com.branelor.chat.ui.worker.MessageThreadWorker(context, params, chatRepositoryProvider.get())
                    }
                }
            )
        )
        application.blackHatOneSignalNotificationOpenerListener = OneSignalNotificationOpenerListener(applicationContextModule)
    }

    companion object {
        // The documents sheet's dependencies: the application-level component itself.
        @JvmStatic
        fun provideDependencies(module: AppComponent): Any = module

        // The signed-in state the view-model scope's use cases take first.
        @JvmStatic
        fun appDependencies(module: AppComponent) = module.authState

        @JvmStatic
        fun createSessionStore(module: AppComponent): SessionScope = module.sessionScope

        @JvmStatic
        fun createManagerRegistry(module: AppComponent): ManagerFunctions = module.managerFunctions

        @JvmStatic
        fun createSessionInfo(module: AppComponent): AppPreferences = module.appPreferencesProvider.get()

        @JvmStatic
        fun createChatSettingsStore(module: AppComponent) = keyvalue.ChatSettingsStore(module.sharedPreferencesProvider.get())

        // The locale repository's remote side is the core API's user service.
        @JvmStatic
        fun createTermsBinding(module: AppComponent): Any? = module.authApiProvider.get()

        @JvmStatic
        fun createSynchronizeUseCase(module: AppComponent): AppSyncCoordinator = module.appSyncCoordinatorProvider.get()

        // Class selection reads the rooms feature flags: the local flags and the shared context registry.
        @JvmStatic
        fun createCacheLoader(module: AppComponent): RoomsFeatureFlags = module.roomsFeatureFlags

        @JvmStatic
        fun lazyRequestClock(module: AppComponent): Lazy<RequestClock> = DoubleCheck.lazy<RequestClock>(module.requestClockProvider)

        @JvmStatic
        fun lazyAnalyticsTracker(module: AppComponent): Lazy<AnalyticsTracker> = DoubleCheck.lazy<AnalyticsTracker>(module.analyticsTrackerInstanceProvider)

        @JvmStatic
        fun lazyAppPreferences(module: AppComponent): Lazy<AppPreferences> = DoubleCheck.lazy<AppPreferences>(module.appPreferencesProvider)
    }
}
