package app.di

import analytics.params.ChatAnalytics
import repository.AttachmentRepository
import app.attachmentsapi.AttachmentsApi
import app.auth.AuthInterceptor
import app.branding.BrandingRepository
import app.cache.RemoteCache
import app.chat.ChatThreadUseCases as ChatRepository
import app.chat.ChatThreadLoader
import chatthread.FindChatThreadUseCase
import dagger.internal.Preconditions as ProvisionChecks
import app.common.FeatureModule
import dagger.hilt.android.components.ViewModelComponent as ViewModelScopeComponent
import storage.SettingsStore as AppConfigRepository
import storage.SettingsStore as AppConfigStore
import app.content.ContentApi
import app.contentrepo.ContentRepository
import editor.ImageEditorHost
import app.editorapi.ImageEditorApi
import app.entries.EntryApi
import app.entrypoints.FactoryEntryPoint
import app.eventmapping.EventMapper
import eventsmapping.EventsMapper
import di.LiveFeedState
import app.flow.AppDatabase
import app.flow.FormsUiMapper
import formcache.FormCache as FormBrandRepository
import formstore.GetFormV2BrandUseCase
import app.forms2.FormLoader
import app.forms.FormsApi
import app.formsapi.FormsBrandingApi
import app.forms.FormsMapper as FormsResponseMapper
import app.forms.FormsMultipartDataMapper
import app.support.MultiServiceHelper as FormsRepository
import usecase.FormV2UseCase
import formsusecases.GetFormsOnFormPageUseCase
import app.handlers.CacheRepository
import app.handlers.LocalRepository
import app.handlers.RemoteRepository
import app.handlers.ServiceBuilder
import common.RemoteDataSource as SourceRepository
import app.listing.ListingUseCase
import app.livefeed.FeedApi
import app.locale.GetCurrentLocaleUseCase
import app.mapping2.BrandMapper
import app.mapping2.ChatMapper
import app.mapping2.DocumentMapper
import app.mapping2.FormV2Mapper
import app.mapping2.PreferencesMapper
import app.mapping2.StaffUIDataMapper
import app.notificationcenter.NoOpCenterCallbacks
import app.pageapi.PageApi
import app.pages.PagesRepository
import app.state.AppPreferences as SharedPreferencesManager
import auth.AuthRepository as ProfileRepository
import app.remote.RemoteApi
import app.remote.RemoteMapper
import app.remotedata.RemoteDataSource
import pbis.PbisResourceProvider as ContextResourceProvider
import rooms.GetRoomsUserId as GetRoomsUserIdUseCase
import app.roomsapi.RoomsApi
import app.school.SchoolListSource
import kotlinx.coroutines.CoroutineScope as ApplicationScope
import app.scoping.ScopedProviders
import app.signin.SignInUseCase
import app.signinapi.SignInApi
import keyvalue.KeyValueDataSource as KeyValueStore
import submit.assignment.nav.StreamMapper
import submissions.SubmissionsApi as TaskApi
import app.runtime.MultiTaskHandler
import repository.ChatRepository as ThreadRepository
import analytics2.AnalyticsTracker
import mappers.SubmissionMapper as TaskMapper
import app.athletics.scores2.GetSchoolBrandingUseCase
import app.work.WorkModule
import app.wrappers.FormsNetworkModule
import app.wrappers.UseCaseHolder
import app.wrapping.RepositoryAdapter
import com.branelor.media.formsv2.provider.repository.remote.api.models.FormElementDTO
import com.branelor.media.formsv2.provider.repository.remote.api.models.FormsResponseDTO
import com.branelor.media.formsv2.provider.repository.remote.api.models.IconDTO
import com.fasterxml.jackson.databind.ObjectMapper
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory
import com.google.android.gms.internal.measurement.Q1_2
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ServiceProvider(

    val component: AppComponent,
    fileUploadQuestion: FileUploadQuestion,
    val preferencesProvider: PreferencesMapper,
    val sessionStore: DocumentMapper,
    val networkModule: FormsUiMapper,
    val cacheStore: FormV2Mapper,
    val retrofitFactory: NoOpCenterCallbacks,
    val appConfigStore: FeatureModule,
    val userSessionHelper: EventsMapper,
    val jsonModule: FormsNetworkModule,
    val formsProvider: ChatMapper,
    val analyticsProvider: NoOpCenterCallbacks,
    val schedulerProvider: NoOpCenterCallbacks,
    val contextModule: StaffUIDataMapper,
    val loggerProvider: ChatMapper,
    val cacheManager: AppDatabase,
    val applicationModule: FeatureModule,
    val networkStatusProvider: NoOpCenterCallbacks,
    val permissionProvider: EventsMapper,
    val workManagerFactory: WorkModule
) : ViewModelScopeComponent, FactoryEntryPoint {
    companion object {
        @JvmStatic
        fun createSyncService(
            serviceProvider: ServiceProvider
        ): ChatRepository {
            val component = serviceProvider.component
            // The casts below throw ClassCastException if a provider yields a different type.
            // Provider bindings and these casts must change together.
            val threadRepository = component.threadRepositoryProvider.get() as ThreadRepository
            val findChatThread = FindChatThreadUseCase(threadRepository, AppDatabase(false))
            val messageUseCases = AppComponent.createMessageUseCases(component)
            val sendMessage = AppComponent.createSendMessageUseCase(component)
            val settingsRepository = component.settingsRepository()
            val localeUseCase = component.getCurrentLocaleUseCase()
            val context = component.applicationContextModule.applicationContext
            // The context is checked before ContextResourceProvider receives it, so a missing
            // binding fails here instead of inside the repository.
            ProvisionChecks.checkNotNullFromProvides(context)
            val resourceProvider = ContextResourceProvider(context, 25)
            // The argument order must match the ChatRepository constructor. Several arguments
            // share loose types, so a swap may still compile.
            return ChatRepository(
                findChatThread,
                messageUseCases,
                sendMessage,
                settingsRepository,
                localeUseCase,
                resourceProvider
            )
        }

        @JvmStatic
        fun createSettingsHelper(
            serviceProvider: ServiceProvider
        ):
            ChatAnalytics {
            return ChatAnalytics(
                serviceProvider.component.analyticsTrackerProvider.get() as AnalyticsTracker,
                4
            )
        }

        @JvmStatic
        fun createDataStoreProvider(
            serviceProvider: ServiceProvider
        ):
            SourceRepository {
            val component = serviceProvider.component
            val store = component.keyValueStoreProvider.get() as KeyValueStore
            // This builds the same LocalRepository/RepositoryAdapter chain as
            // createCacheRepository. Only the outer type differs, SourceRepository here and
            // LocalRepository there.
            val local = LocalRepository(store, EventsMapper(6))
            val adapter = RepositoryAdapter(local)
            val appConfig = component.appConfigProvider.get() as AppConfigRepository
            return SourceRepository(adapter, appConfig)
        }

        @JvmStatic
        fun createRoomsViewModel(
            serviceProvider: ServiceProvider
        ): GetSchoolBrandingUseCase {
            val component = serviceProvider.component
            val getRoomsUserId = GetRoomsUserIdUseCase(
                component.settingsRepository(),
                component.profileRepositoryProvider.get() as ProfileRepository,
                component.currentUserStore()
            )
            // A new rooms repository is built on each call. It is not shared with
            // createRoomsUseCase.
            val repository = serviceProvider.createRoomsRepository()
            // GetSchoolBrandingUseCase is used here as a two-slot holder. first and second must
            // both be set before it is returned.
            val viewModel = GetSchoolBrandingUseCase()
            viewModel.first = getRoomsUserId
            viewModel.second = repository
            return viewModel
        }

        @JvmStatic
        fun createContextHelper(
            serviceProvider: ServiceProvider
        ): ContextResourceProvider {
            val context = serviceProvider.component.applicationContextModule.applicationContext
            ProvisionChecks.checkNotNullFromProvides(context)
            return ContextResourceProvider(context, 17)
        }

        @JvmStatic
        fun createSettingsRepository(
            serviceProvider: ServiceProvider
        ): ChatAnalytics {
            return ChatAnalytics(
                serviceProvider.component.analyticsTrackerProvider.get() as AnalyticsTracker,
                3
            )
        }

        @JvmStatic
        fun createRoomsUseCase(
            serviceProvider: ServiceProvider
        ): ChatThreadLoader {
            val component = serviceProvider.component
            // This uses the same GetRoomsUserIdUseCase wiring as createRoomsViewModel. Changes to
            // its inputs need to be made in both places.
            val getRoomsUserId = GetRoomsUserIdUseCase(
                component.settingsRepository(),
                component.profileRepositoryProvider.get() as ProfileRepository,
                component.currentUserStore()
            )
            val repository = serviceProvider.createRoomsRepository()
            return ChatThreadLoader(getRoomsUserId, repository)
        }

        @JvmStatic
        fun createCacheRepository(
            serviceProvider: ServiceProvider
        ): LocalRepository {
            val component = serviceProvider.component
            val store = component.keyValueStoreProvider.get() as KeyValueStore
            val local = LocalRepository(store, EventsMapper(6))
            val adapter = RepositoryAdapter(local)
            val appConfig = component.appConfigProvider.get() as AppConfigRepository
            return LocalRepository(adapter, appConfig)
        }

        @JvmStatic
        fun createEventMapper(
            serviceProvider: ServiceProvider
        ): EventMapper {
            return EventMapper(
                AppComponent.appDependencies(serviceProvider.component)
            )
        }

        @JvmStatic
        fun createSchedulerService(
            serviceProvider: ServiceProvider
        ): ListingUseCase {
            val component = serviceProvider.component
            val apiService = component.baseApiCallService()
            val schoolListSource = component.schoolListSourceProvider.get() as SchoolListSource
            // This reads a cached provider, so repeated calls reuse what the cache holds for
            // lazyProvider3.
            val api = serviceProvider.lazyProvider3.get() as ContentApi
            val mapper = RemoteMapper(AppDatabase(14), 7)
            // remote.first must be the ContentApi and remote.second the RemoteMapper.
            // GetFormV2BrandUseCase receives the holder with both slots filled.
            val remote = GetSchoolBrandingUseCase()
            remote.first = api
            remote.second = mapper
            val repository = ContentRepository(apiService, schoolListSource, GetFormV2BrandUseCase(remote))
            val localeUseCase = component.getCurrentLocaleUseCase()
            return ListingUseCase(repository, localeUseCase, DocumentMapper(19))
        }

        @JvmStatic
        fun createMessagingService(
            serviceProvider: ServiceProvider
        ): LiveFeedState {
            val component = serviceProvider.component
            val schoolListSource = component.schoolListSourceProvider.get() as SchoolListSource
            val retrofit = component.retrofitProvider.get() as Retrofit
            // A Retrofit-created interface is checked before use so that a null from the provider
            // chain fails at build time.
            val api = retrofit.create(FeedApi::class.java)
            ProvisionChecks.checkNotNullFromProvides(api)
            val mapper = RemoteMapper(AppDatabase(14), 2)
            val holder = UseCaseHolder(LocalRepository(api, mapper))
            val repository = RemoteRepository(schoolListSource, holder)
            return LiveFeedState(repository, NoOpCenterCallbacks(13))
        }

        @JvmStatic
        fun createDataStoreSource(
            serviceProvider: ServiceProvider
        ):
            LocalRepository {
            return LocalRepository(
                serviceProvider.component.schoolListSourceProvider.get() as SchoolListSource,
                RepositoryAdapter(
                    SourceRepository(
                        serviceProvider.lazyProvider14.get() as EntryApi,
                        RemoteMapper(AppDatabase(14), 1)
                    )
                )
            )
        }

        @JvmStatic
        fun createRetryPolicy(
            serviceProvider: ServiceProvider
        ): Q1_2 {
            return Q1_2(
                serviceProvider.component.schoolListSourceProvider.get() as SchoolListSource,
                EventMapper(
                    CacheRepository(
                        serviceProvider.lazyProvider4.get() as RemoteCache,
                        DocumentMapper(9)
                    )
                )
            )
        }

        @JvmStatic
        fun createNotificationService(
            serviceProvider: ServiceProvider
        ): LiveFeedState {
            val component = serviceProvider.component
            return LiveFeedState(
                GetFormsOnFormPageUseCase(
                    component.baseApiCallService(),
                    serviceProvider.createFormLoader(),
                    component.getCurrentLocaleUseCase()
                ),
                FormsUiMapper(1)
            )
        }

        @JvmStatic
        fun createPreferenceStore(
            serviceProvider: ServiceProvider
        ): GetCurrentLocaleUseCase {
            val component = serviceProvider.component
            return GetCurrentLocaleUseCase(
                AppComponent.appDependencies(component),
                component.schoolListSourceProvider,
                component.applicationScopeProvider.get() as ApplicationScope
            )
        }

        @JvmStatic
        fun createFormsApiService(
            serviceProvider: ServiceProvider
        ): MultiTaskHandler {
            val component = serviceProvider.component
            val apiService = component.baseApiCallService()
            // Reads the shared instance; the value itself is not used.
            RemoteDataSource.SHARED
            val retrofit = component.retrofitProvider.get() as Retrofit
            val api = retrofit.create(RemoteApi::class.java)
            ProvisionChecks.checkNotNullFromProvides(api)
            val mapper = RemoteMapper(AppDatabase(14), 0)
            val dataSource = RemoteDataSource(RemoteRepository(api, mapper))
            return MultiTaskHandler(Q1_2(apiService, dataSource))
        }

        @JvmStatic
        fun createBrandingRetrofit(
            serviceProvider: ServiceProvider
        ): GetFormV2BrandUseCase {
            val component = serviceProvider.component
            val gsonConverterFactory = component.gsonConverterFactoryProvider.get() as GsonConverterFactory
            val okHttpClient = component.okHttpClientProvider.get() as OkHttpClient
            val sharedPreferencesManager = component.sharedPreferencesManagerProvider.get() as SharedPreferencesManager
            val builder = Retrofit.Builder()
            val defaultUrl = serverUrl("https://engage-api.services.example/")
            // getString returns defaultUrl only when "forms_branding_url" is absent. A present but
            // empty value comes back as "", which is why the length check below exists.
            val storedUrl = sharedPreferencesManager.getString("forms_branding_url", defaultUrl)
            // An empty stored value is replaced by the default.
            val fallbackUrl = if (storedUrl.length <= 0) null else storedUrl
            builder.baseUrl(fallbackUrl ?: defaultUrl)
            builder.addConverterFactory(gsonConverterFactory)
            builder.client(okHttpClient)
            // A separate Retrofit instance is built per call. It shares the component's
            // OkHttpClient and Gson factory but has its own base URL.
            val api = builder.build().create(FormsBrandingApi::class.java)
            ProvisionChecks.checkNotNullFromProvides(api)
            val repository = BrandingRepository(api, BrandMapper(19))
            return GetFormV2BrandUseCase(GetFormV2BrandUseCase(repository))
        }

        @JvmStatic
        fun createAthleticsViewModel(
            serviceProvider: ServiceProvider
        ): GetSchoolBrandingUseCase {
            val component = serviceProvider.component
            val context = component.applicationContextModule.applicationContext
            ProvisionChecks.checkNotNullFromProvides(context)
            val resourceProvider = ContextResourceProvider(context, 0)
            // The application context is read and checked a second time. Both
            // ContextResourceProvider instances get the same context with different second
            // arguments.
            val calendarContext = component.applicationContextModule.applicationContext
            ProvisionChecks.checkNotNullFromProvides(calendarContext)
            val addToCalendarUseCase = ContextResourceProvider(calendarContext, 3)
            val viewModel = GetSchoolBrandingUseCase()
            viewModel.first = resourceProvider
            viewModel.second = addToCalendarUseCase
            return viewModel
        }

        @JvmStatic
        fun createMediaService(
            serviceProvider: ServiceProvider
        ): FormV2UseCase {
            // createMediaService and createPollingUseCase differ only in the second FormV2UseCase
            // argument. Each builds its own FormLoader.
            return FormV2UseCase(serviceProvider.createFormLoader(), 0)
        }

        @JvmStatic
        fun createCalendarHelper(
            serviceProvider: ServiceProvider
        ):
            UseCaseHolder {
            // The context is checked before wrapping, as in createContextHelper.
            val context = serviceProvider.component.applicationContextModule.applicationContext
            ProvisionChecks.checkNotNullFromProvides(context)
            val addToCalendarUseCase = ContextResourceProvider(context, 3)
            return UseCaseHolder(addToCalendarUseCase)
        }

        @JvmStatic
        fun createPollingUseCase(
            serviceProvider: ServiceProvider
        ): FormV2UseCase {
            return FormV2UseCase(serviceProvider.createFormLoader(), 2)
        }

        @JvmStatic
        fun createDispatcherHelper(
            serviceProvider: ServiceProvider
        ): StreamMapper {
            // serviceProvider is not read. The result depends only on the fixed arguments.
            return StreamMapper(FeatureModule(4), 1)
        }

        @JvmStatic
        fun createAuthInterceptor(
            serviceProvider: ServiceProvider
        ): AuthInterceptor {
            val component = serviceProvider.component
            // The casts assume appConfigProvider yields an AppConfigStore here but an
            // AppConfigRepository in createDataStoreProvider. The provider's object must satisfy
            // both types.
            return AuthInterceptor(
                AppComponent.appDependencies(component),
                component.appConfigProvider.get() as AppConfigStore,
                component.baseApiCallService(),
                component.schoolListSourceProvider.get() as SchoolListSource,
                component.applicationScopeProvider.get() as ApplicationScope
            )
        }

        @JvmStatic
        fun createFormsClient(
            serviceProvider: ServiceProvider
        ):
            ServiceBuilder {
            val component = serviceProvider.component
            // This builds the same SourceRepository/EntryApi chain as createDataStoreSource,
            // wrapped with the current-locale use case.
            return ServiceBuilder(
                SourceRepository(
                    component.schoolListSourceProvider.get() as SchoolListSource,
                    RepositoryAdapter(
                        SourceRepository(
                            serviceProvider.lazyProvider14.get() as EntryApi,
                            RemoteMapper(AppDatabase(14), 1)
                        )
                    )
                ),
                component.getCurrentLocaleUseCase()
            )
        }

        @JvmStatic
        fun createSignInUseCase(
            serviceProvider: ServiceProvider
        ): SignInUseCase {
            return SignInUseCase(
                serviceProvider.component.baseApiCallService(),
                RepositoryAdapter(
                    RepositoryAdapter(serviceProvider.lazyProvider28.get() as SignInApi)
                )
            )
        }

        @JvmStatic
        fun createFormsRepository(
            serviceProvider: ServiceProvider
        ): ListingUseCase {
            val component = serviceProvider.component
            return ListingUseCase(
                PagesRepository(
                    component.baseApiCallService(),
                    component.schoolListSourceProvider.get() as SchoolListSource,
                    ImageEditorHost(
                        Q1_2(
                            serviceProvider.lazyProvider21.get() as PageApi,
                            RemoteMapper(AppDatabase(14), 3)
                        )
                    )
                ),
                EventsMapper(20),
                component.getCurrentLocaleUseCase()
            )
        }

    }

    /**
     * Each SwitchingProvider receives this instance while construction is still running. These
     * fields must therefore come after the constructor properties they read, such as component.
     * The companion factories can only reach them once the ServiceProvider is fully built.
     */
    val lazyProvider0 = SwitchingProvider(component, this, 0)
    val lazyProvider1 = SwitchingProvider(component, this, 1)
    val lazyProvider2 = SwitchingProvider(component, this, 2)
    /**
     * Only the providers wrapped in ScopedProviders.cache go through the cache. The unwrapped ones
     * go straight to SwitchingProvider on every get().
     */
    val lazyProvider3 = ScopedProviders.cache(SwitchingProvider(component, this, 3))
    val lazyProvider4 = ScopedProviders.cache(SwitchingProvider(component, this, 4))
    val lazyProvider5 = SwitchingProvider(component, this, 5)
    val lazyProvider6 = SwitchingProvider(component, this, 6)
    val lazyProvider7 = SwitchingProvider(component, this, 7)
    /**
     * The field suffix and the SwitchingProvider index do not always match. Here field 8 uses
     * index 9 and field 9 uses index 8. Callers depend on the field name, so renumbering either
     * side changes which object a field returns.
     */
    val lazyProvider8 = ScopedProviders.cache(SwitchingProvider(component, this, 9))
    val lazyProvider9 = SwitchingProvider(component, this, 8)
    val lazyProvider10 = ScopedProviders.cache(SwitchingProvider(component, this, 11))
    val lazyProvider11 = SwitchingProvider(component, this, 10)
    val lazyProvider12 = SwitchingProvider(component, this, 12)
    val lazyProvider13 = SwitchingProvider(component, this, 13)
    /**
     * createDataStoreSource and createFormsClient both read lazyProvider14. Because it goes
     * through ScopedProviders.cache, both read the same cached provider.
     */
    val lazyProvider14 = ScopedProviders.cache(SwitchingProvider(component, this, 15))
    val lazyProvider15 = SwitchingProvider(component, this, 14)
    val lazyProvider16 = SwitchingProvider(component, this, 16)
    val lazyProvider17 = SwitchingProvider(component, this, 17)
    val lazyProvider18 = SwitchingProvider(component, this, 18)
    val lazyProvider19 = ScopedProviders.cache(SwitchingProvider(component, this, 20))
    val lazyProvider20 = SwitchingProvider(component, this, 19)
    val lazyProvider21 = ScopedProviders.cache(SwitchingProvider(component, this, 22))
    val lazyProvider22 = SwitchingProvider(component, this, 21)
    val lazyProvider23 = SwitchingProvider(component, this, 23)
    val lazyProvider24 = SwitchingProvider(component, this, 24)
    val lazyProvider25 = ScopedProviders.cache(SwitchingProvider(component, this, 27))
    val lazyProvider26 = ScopedProviders.cache(SwitchingProvider(component, this, 26))
    val lazyProvider27 = SwitchingProvider(component, this, 25)
    val lazyProvider28 = ScopedProviders.cache(SwitchingProvider(component, this, 29))
    val lazyProvider29 = SwitchingProvider(component, this, 28)
    val lazyProvider30 = SwitchingProvider(component, this, 30)
    val lazyProvider31 = SwitchingProvider(component, this, 31)
    val lazyProvider32 = SwitchingProvider(component, this, 32)
    val lazyProvider33 = SwitchingProvider(component, this, 33)
    val lazyProvider34 = SwitchingProvider(component, this, 34)
    val lazyProvider35 = SwitchingProvider(component, this, 35)
    val lazyProvider36 = SwitchingProvider(component, this, 36)
    val lazyProvider37 = SwitchingProvider(component, this, 37)
    val lazyProvider38 = SwitchingProvider(component, this, 38)
    val lazyProvider39 = SwitchingProvider(component, this, 39)
    val lazyProvider40 = SwitchingProvider(component, this, 40)
    val lazyProvider41 = SwitchingProvider(component, this, 41)
    val lazyProvider42 = ScopedProviders.cache(SwitchingProvider(component, this, 42))
    val lazyProvider43 = SwitchingProvider(component, this, 43)
    val lazyProvider44 = SwitchingProvider(component, this, 44)
    val lazyProvider45 = SwitchingProvider(component, this, 45)
    val lazyProvider46 = SwitchingProvider(component, this, 46)
    val lazyProvider47 = SwitchingProvider(component, this, 47)
    val lazyProvider48 = ScopedProviders.cache(SwitchingProvider(component, this, 49))
    val lazyProvider49 = SwitchingProvider(component, this, 48)
    val lazyProvider50 = SwitchingProvider(component, this, 50)
    val lazyProvider51 = SwitchingProvider(component, this, 51)
    val lazyProvider52 = SwitchingProvider(component, this, 52)
    val lazyProvider53 = SwitchingProvider(component, this, 53)
    val lazyProvider54 = SwitchingProvider(component, this, 54)
    val lazyProvider55 = ScopedProviders.cache(SwitchingProvider(component, this, 56))
    val lazyProvider56 = SwitchingProvider(component, this, 55)
    val lazyProvider57 = ScopedProviders.cache(SwitchingProvider(component, this, 58))
    val lazyProvider58 = SwitchingProvider(component, this, 57)
    val lazyProvider59 = ScopedProviders.cache(SwitchingProvider(component, this, 60))
    val lazyProvider60 = SwitchingProvider(component, this, 59)
    val lazyProvider61 = ScopedProviders.cache(SwitchingProvider(component, this, 63))
    val lazyProvider62 = ScopedProviders.cache(SwitchingProvider(component, this, 62))
    val lazyProvider63 = SwitchingProvider(component, this, 61)
    val lazyProvider64 = SwitchingProvider(component, this, 64)
    val lazyProvider65 = SwitchingProvider(component, this, 65)
    val lazyProvider66 = SwitchingProvider(component, this, 66)
    val lazyProvider67 = SwitchingProvider(component, this, 67)
    val lazyProvider68 = SwitchingProvider(component, this, 68)

    fun createAttachmentRepository(): AttachmentRepository {
        // Reads the shared instance; the value itself is not used.
        RemoteDataSource.SHARED
        val retrofit = component.secondaryRetrofitProvider.get() as Retrofit
        val api = retrofit.create(AttachmentsApi::class.java)
        ProvisionChecks.checkNotNullFromProvides(api)
        val remote = RemoteDataSource(api)
        val repository = AttachmentRepository()
        repository.delegate = remote
        return repository
    }

    fun createFormLoader(): FormLoader {
        val gsonConverterFactory = component.gsonConverterFactoryProvider.get() as GsonConverterFactory
        val okHttpClient = component.okHttpClientProvider.get() as OkHttpClient
        val sharedPreferencesManager = component.sharedPreferencesManagerProvider.get() as SharedPreferencesManager
        val objectMapper = ObjectMapper()
        val builder = Retrofit.Builder()
        val defaultUrl = serverUrl("https://forms.services.example/")
        val storedUrl = sharedPreferencesManager.getString("forms_url", defaultUrl)
        // An empty stored value is replaced by the default.
        val fallbackUrl = if (storedUrl.length <= 0) null else storedUrl
        // This follows the same lookup as the branding client. A missing "forms_url" key
        // gives defaultUrl, and a present key gives its stored text, including "".
        builder.baseUrl(fallbackUrl ?: defaultUrl)
        // Retrofit asks converter factories in the order they were added. JSON:API therefore gets
        // first claim on FormsResponseDTO, FormElementDTO and IconDTO, and Gson handles everything
        // else. Adding Gson first would let it take those types too.
        builder.addConverterFactory(
            JSONAPIConverterFactory(
                objectMapper,
                FormsResponseDTO::class.java,
                FormElementDTO::class.java,
                IconDTO::class.java
            )
        )
        // This must stay after the JSON:API factory so Gson acts only as the fallback converter.
        builder.addConverterFactory(gsonConverterFactory)
        builder.client(okHttpClient)
        val api = builder.build().create(FormsApi::class.java)
        ProvisionChecks.checkNotNullFromProvides(api)
        // FormsRepository gets its own new AttachmentRepository. That instance's delegate is not
        // set here, unlike in createAttachmentRepository.
        val repository = FormsRepository(api, FormsResponseMapper(), FormsMultipartDataMapper())
        // lazyProvider19 is a cached provider. Every FormLoader built here reads its brand
        // repository through that same cache.
        val brandingUseCase = GetFormV2BrandUseCase(lazyProvider19.get() as FormBrandRepository)
        return FormLoader(repository, brandingUseCase)
    }

    fun createRoomsRepository(): AttachmentRepository {
        val retrofit = component.secondaryRetrofitProvider.get() as Retrofit
        val api = retrofit.create(RoomsApi::class.java)
        ProvisionChecks.checkNotNullFromProvides(api)
        // The Rooms API is wrapped in two AttachmentRepository layers. The outer layer's delegate
        // is the inner repository, and the inner layer's delegate is the API.
        val remote = AttachmentRepository()
        remote.delegate = api
        val repository = AttachmentRepository()
        repository.delegate = remote
        return repository
    }

    fun createMultiTaskHandler(): MultiTaskHandler {
        return MultiTaskHandler(
            lazyProvider59.get() as TaskApi,
            SourceRepository(lazyProvider59.get() as TaskApi, TaskMapper(7)),
            TaskMapper(7)
        )
    }

    fun createImageEditorHost(): ImageEditorHost {
        // This uses the primary Retrofit, while the attachment and rooms APIs use
        // secondaryRetrofitProvider.
        val retrofit = component.retrofitProvider.get() as Retrofit
        val api = retrofit.create(ImageEditorApi::class.java)
        ProvisionChecks.checkNotNullFromProvides(api)
        val mapper = RemoteMapper(AppDatabase(14), 4)
        return ImageEditorHost(LocalRepository(api, mapper))
    }
}
