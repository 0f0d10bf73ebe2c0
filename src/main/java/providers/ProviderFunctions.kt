package providers

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.di.AppComponent
import app.profile.update.UserDataApi
import app.state.AppPreferences
import chatremote.ChatApi
import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.RumActionType
import interceptors.HeaderInterceptor
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import rooms.ApiCredentials
import rooms.RequestClock
import session.SessionScope
import timber.log.Timber
import tracking.AnalyticsTracker

/** The singleton modules' provider methods, gathered in one class by the shrinker. */
object ProviderFunctions {

    /** The main API's client: the shared client with the language header and the profiler. */
    @JvmStatic
    fun createApiClient(
        session: SessionScope,
        client: OkHttpClient,
        headerInterceptor: HeaderInterceptor,
        profilerInterceptor: Interceptor,
        debugInterceptor: Interceptor?
    ): OkHttpClient {
        val builder = client.newBuilder()
            .addInterceptor(headerInterceptor)
            .addInterceptor(profilerInterceptor)
        debugInterceptor?.let { builder.addInterceptor(it) }
        return builder.build()
    }

    /** The chat client: every request names the app's client id and carries the server time. */
    @JvmStatic
    fun createChatClient(
        session: SessionScope,
        credentials: ApiCredentials,
        profilerInterceptor: Interceptor,
        clock: RequestClock,
        debugInterceptor: Interceptor?
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("X-Client-Id", credentials.clientId)
                        .header("X-Request-Time", clock.now().toString())
                        .build()
                )
            }
            .addInterceptor(profilerInterceptor)
        debugInterceptor?.let { builder.addInterceptor(it) }
        return builder.build()
    }

    /** Writes every tracked event to the log, off the caller's thread. */
    @JvmStatic
    fun registerLogger(session: SessionScope, tracker: AnalyticsTracker) {
        tracker.addSink { event, params -> session.launch { Timber.tag("Analytics").d("%s %s", event, params) } }
    }

    /** The app's id towards the rooms API: made once per install and kept in preferences. */
    @JvmStatic
    fun createTokenProvider(module: AppComponent.CoreModule, preferences: AppPreferences): String {
        val stored = preferences.getString("client_id", null)
        if (stored.isNotEmpty()) return stored
        val created = UUID.randomUUID().toString()
        preferences.saveString("client_id", created)
        return created
    }

    /** Logs each request's method, URL, status and time taken. */
    @JvmStatic
    fun createStorage(module: AppComponent.NetworkModule): Interceptor = Interceptor { chain ->
        val request = chain.request()
        val start = System.nanoTime()
        val response = chain.proceed(request)
        val millis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
        Timber.tag("Http").d("%s %s -> %d (%d ms)", request.method, request.url, response.code, millis)
        response
    }

    @JvmStatic
    fun createRetrofit(module: AppComponent.CoreModule, retrofit: Retrofit): UserDataApi.Service =
        retrofit.create(UserDataApi.Service::class.java)

    /** The core API's Retrofit, on the rooms base URL with a client naming the app. */
    @JvmStatic
    fun createChatService(
        module: AppComponent.CoreModule,
        clientId: String,
        converterFactory: GsonConverterFactory,
        credentials: ApiCredentials,
        profilerInterceptor: Interceptor,
        debugInterceptor: Interceptor?
    ): Retrofit {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("X-Client-Id", clientId).build())
            }
            .addInterceptor(profilerInterceptor)
        debugInterceptor?.let { client.addInterceptor(it) }
        return Retrofit.Builder()
            .baseUrl(credentials.baseUrl)
            .addConverterFactory(converterFactory)
            .client(client.build())
            .build()
    }

    @JvmStatic
    fun createHeaderFactory(module: AppComponent.NetworkModule): GsonConverterFactory = GsonConverterFactory.create()

    @JvmStatic
    fun createDataStore(module: AppComponent.DataModule): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun createPrefs(module: AppComponent.DataModule): CoroutineDispatcher = Dispatchers.Default

    @JvmStatic
    fun createCookieJar(module: AppComponent.DataModule): CoroutineDispatcher = Dispatchers.Main

    /** The app's default shared preferences. */
    @JvmStatic
    fun createWebSocket(module: AppComponent.PreferencesModule, context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /** The shared HTTP client, with a 10 MB response cache in the app's cache directory. */
    @JvmStatic
    fun createLocalNotifications(module: AppComponent.NetworkModule, application: Application): OkHttpClient =
        OkHttpClient.Builder()
            .cache(Cache(File(application.cacheDir, "http_cache"), 10L * 1024 * 1024))
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

    /** The application's scope: lives as long as the process, one failed job doesn't cancel the others. */
    @JvmStatic
    fun createFormsApi(module: AppComponent.AppInfoModule, dispatcher: CoroutineDispatcher): CoroutineScope =
        CoroutineScope(SupervisorJob() + dispatcher)

    @JvmStatic
    fun createScheduler(module: AppComponent.AppInfoModule): CoroutineDispatcher = Dispatchers.Default

    /** Reports every tracked event to Datadog RUM as a custom action. */
    @JvmStatic
    fun registerStatusListener(module: AppComponent.AppInfoModule, tracker: AnalyticsTracker) {
        tracker.addSink { event, params -> GlobalRumMonitor.get().addAction(RumActionType.CUSTOM, event, params) }
    }

    @JvmStatic
    fun createDatabase(module: AppComponent.ChatServiceModule, retrofit: Retrofit): ChatApi =
        retrofit.create(ChatApi::class.java)
}
