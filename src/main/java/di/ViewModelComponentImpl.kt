package di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.di.AppComponent
import app.di.createMessageUseCases
import app.di.createSendMessageUseCase
import app.documents.repository.DocumentsApi
import app.flow.RoomsViewModel
import com.branelor.materials.documents.ui.DocumentsViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint
import dagger.internal.LazyClassKeyMap
import dagger.internal.Provider
import javax.inject.Provider as ViewModelProvider
import mainscreen.MainViewModel

/**
 * One per view model: Hilt's view-model factory builds it with the view model's SavedStateHandle
 * and looks the view model's class up in [getHiltViewModelMap].
 */
class ViewModelComponentImpl(
    @JvmField val singletonComponent: SingletonComponentImpl,
    val retainedComponent: ActivityRetainedComponentImpl,
    val savedStateHandle: SavedStateHandle,
    val viewModelLifecycle: ViewModelLifecycle
) : ViewModelComponent, dagger.hilt.internal.GeneratedComponent, ViewModelFactoriesEntryPoint {

    @JvmField val roomsViewModelProvider = Provider<ViewModel> {
        RoomsViewModel(singletonComponent.appPreferencesProvider.get())
    }

    @JvmField val mainViewModelProvider = Provider<ViewModel> {
        MainViewModel(
            AppComponent.appDependencies(singletonComponent),
            singletonComponent.badgeSubscriberProvider.get(),
            singletonComponent.appPreferencesProvider.get(),
            singletonComponent.networkMonitorProvider.get()
        )
    }

    // The documents endpoints (v1/o/.., v2/s/..) are on the api server, like the dining and staff ones.
    @JvmField val documentsViewModelProvider = Provider<ViewModel> {
        DocumentsViewModel(
            singletonComponent.apiRetrofitProvider.get().create(DocumentsApi::class.java), savedStateHandle, currentSchoolUseCase, currentSectionUseCase,
            AppComponent.appDependencies(singletonComponent).cache.userProfile.value?.role
        )
    }

    val currentSchoolUseCase get() = school.CurrentSchoolUseCase(singletonComponent.schoolDataSourceProvider.get())

    val currentSectionUseCase get() = app.currentsection.GetCurrentSectionUseCase(singletonComponent.schoolDataSourceProvider.get())

    /** The signed-in user's subscriptions, synced for the scope's one Int binding (index 31). */
    val syncSubscriptionsUseCase get() = singletonComponent.accountRepository.let {
        app.usecase.SyncSubscriptionsUseCase(singletonComponent.versionCodeProvider.get(), it, app.usecase.RepositoryGateway(0, it))
    }

    /** The set-preferred-language use case (NewsState branch 6) over the app's preferences and the account. */
    fun setPreferredLanguage() = singletonComponent.let {
        app.branelor.handlers.NewsState(it.settingsStoreProvider.get(), app.core2.ConsultTermsBinding(it.accountRepository, null, null, 5), it.accountRepository)
    }

    /** Makes a school current with one of its sections. */
    fun schoolSectionSelector(schools: schooldata.SchoolRepository, getSchools: app.school.GetSchoolsUseCase = app.school.GetSchoolsUseCase(schools)) =
        app.school.SchoolSectionSelector(getSchools, section.ItemCalendarMonthBinding(schools), schools)

    /**
     * The first commit's view-model scope provisions (ServiceProvider), built with its modules (empty
     * module objects; it reads none of them).
     */
    val services by lazy {
        app.di.ServiceProvider(
            singletonComponent, app.di.FileUploadQuestion(), app.mapping2.PreferencesMapper(), app.mapping2.DocumentMapper(),
            app.flow.FormsUiMapper(0), app.mapping2.FormV2Mapper(0), app.notificationcenter.NoOpCenterCallbacks(0),
            app.common.FeatureModule(0), eventsmapping.EventsMapper(0), app.wrappers.FormsNetworkModule(), app.mapping2.ChatMapper(0),
            app.notificationcenter.NoOpCenterCallbacks(0), app.notificationcenter.NoOpCenterCallbacks(0), app.mapping2.StaffUIDataMapper(),
            app.mapping2.ChatMapper(0), app.flow.AppDatabase(0), app.common.FeatureModule(0), app.notificationcenter.NoOpCenterCallbacks(0),
            eventsmapping.EventsMapper(0), app.work.WorkModule()
        )
    }

    /** The login screen's: its auth API is on the core Retrofit; the authenticator is the token-pair kind (6). */
    fun loginViewModel(): ViewModel {
        val component = singletonComponent
        val api = component.authApi
        val authRepository = AppComponent.appDependencies(component)
        return loginui.LoginViewModel(
            api,
            authRepository,
            app.core2.ConsultTermsBinding(component.accountRepository, component.authTokenInterceptorProvider.get(), component.authInfoMutex),
            auth.AcceptTermsOfUseUseCase(api, component.createAuthUserUseCase(), authRepository),
            component.applicationContextModule,
            component.roomsRepository,
            loginui.SessionSetUp(
                authRepository, api,
                component.roomsRetrofitProvider.get().create(loginui.RoomsUsersApi::class.java),
                component.createRetryCounter(),
                component.authTokenInterceptorProvider.get(),
                component.sharedPreferencesProvider.get(),
                component.analyticsEventsProvider.get().let { loginui.SessionAnalytics(it.amplitude, component.versionCodeProvider.get(), component.schoolIdProvider.get(), component.versionNameProvider.get()) },
                rooms.launchdarkly.LaunchDarklyFeatureFlags(rooms.launchdarkly.LaunchDarklyFeatureFlags.ClientProvider(component.ldClientProvider)),
                component.versionCodeProvider.get()
            ),
            syncSubscriptionsUseCase
        )
    }

    /** The terms of use screen's: the terms through GetTermsOfUseUseCase, their acceptance and the sign-out. */
    fun termsOfUseViewModel(): ViewModel {
        val component = singletonComponent
        val api = component.authApi
        val authRepository = AppComponent.appDependencies(component)
        return app.login.dialogs.LoginViewModel(
            app.login.dialogs.TermsOfUseText(app.language.GetTermsOfUseUseCase(api)),
            auth.AcceptTermsOfUseUseCase(api, component.createAuthUserUseCase(), authRepository),
            component.applicationContextModule,
            app.paging.AccountStateStore(authRepository)
        )
    }

    /** The class stream's (rooms home tab): streams and classwork pages from the rooms server's streams API. */
    fun streamsViewModel(): ViewModel {
        val component = singletonComponent
        val api = component.roomsRetrofitProvider.get().create(com.branelor.rooms.streams.provider.repository.remote.api.StreamsApi::class.java)
        val repository = app.streams.repository.StreamsRepository(app.streams.repository.StreamsRemoteDataSource(api))
        return qc.DiningViewModel(
            app.streams.StreamsRemoteSource(0, repository),
            app.streams.StreamsRemoteSource(1, repository),
            submit.assignment.nav.StreamMapper(app.common.FeatureModule(4), 1),
            component.classSelectionViewModelProvider.get(),
            AppComponent.createCacheLoader(component),
            AppComponent.appDependencies(component),
            savedStateHandle
        )
    }

    /**
     * The chat thread screen's: the chat repository and its use cases as ServiceProvider.createSyncService builds them,
     * attachments through createAttachmentRepository, the rooms user and the current locale from the singleton scope.
     */
    fun chatViewModel(): ViewModel {
        val component = singletonComponent
        val repository = component.chatRepositoryProvider.get()
        val roomsUser = component.createRetryCounter()
        val attachments = { app.attachments.usecase.AttachmentUseCase(app.attachments.AttachmentSync(services.createAttachmentRepository())) }
        return app.chat.messages.ChatViewModel(
            repository,
            app.chat.usecase.SetChatTranslationUseCase(repository, roomsUser),
            app.chat.usecase.SetTranslateBannerDismissedUseCase(repository, roomsUser),
            component.classSelectionViewModelProvider.get(),
            attachments(), attachments(), attachments(),
            app.chat.messages.MessageMapper(),
            app.chat.models.ChatUiMapper,
            chat.mapper.ChatMapper(),
            AppComponent.createCacheLoader(component),
            app.base.RoomsDispatchersProvider(),
            chatthread.FindChatThreadUseCase(repository, app.flow.AppDatabase(false)),
            app.chat.usecase.GetChatThreadUseCase(repository, roomsUser),
            AppComponent.createSendMessageUseCase(component),
            AppComponent.createMessageUseCases(component),
            app.messages.resend.ResendMessageUseCase(repository),
            // createSettingsHelper's ChatAnalytics (kind 4), on the analytics2 tracker (analyticsTrackerProvider is tracking's).
            analytics.params.ChatAnalytics(component.analyticsEventsProvider.get(), 4),
            app.attachments.mapper.AttachmentsUiDataMapper(),
            component.getCurrentLocaleUseCase(),
            roomsUser,
            app.chat.usecase.GetChatThreadUseCase(repository, roomsUser),
            app.auth.GetAuthUser(AppComponent.appDependencies(component))
        )
    }

    /** The signed-in user's id, read when asked. */
    fun signedInUserId(): () -> String = { AppComponent.appDependencies(singletonComponent).cache.userProfile.value?.id.orEmpty() }

    /** The behaviour points of the signed-in student, from the PBIS API on the rooms server. */
    fun pbisRepository() = com.branelor.pbis.provider.repository.PbisRepository(
        singletonComponent.roomsRetrofitProvider.get().create(com.branelor.pbis.provider.repository.remote.api.PbisApi::class.java), signedInUserId()
    )

    private val screenViewModels: Map<String, ViewModelProvider<ViewModel>> =
        SCREEN_VIEW_MODELS.mapValues { (_, create) -> ViewModelProvider<ViewModel> { create(this) } }

    override fun getHiltViewModelMap(): Map<Class<*>, ViewModelProvider<ViewModel>> =
        LazyClassKeyMap.of(
            mapOf<String, ViewModelProvider<ViewModel>>(
                ROOMS_VIEW_MODEL to roomsViewModelProvider,
                MAIN_VIEW_MODEL to mainViewModelProvider,
                DOCUMENTS_VIEW_MODEL to documentsViewModelProvider
            ) + screenViewModels
        )

    // No view model here takes assisted arguments.
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    companion object {
        const val ROOMS_VIEW_MODEL = "app.flow.RoomsViewModel"
        const val MAIN_VIEW_MODEL = "mainscreen.MainViewModel"
        const val DOCUMENTS_VIEW_MODEL = "com.branelor.materials.documents.ui.DocumentsViewModel"

        /** The view models of the screens the app opens, by class name. */
        private val SCREEN_VIEW_MODELS: Map<String, (ViewModelComponentImpl) -> ViewModel> = mapOf(
            "home.HomeViewModel" to { c ->
                val homeApi = c.singletonComponent.retrofitProvider.get().create(com.branelor.media.home.provider.repository.remote.api.HomeApi::class.java)
                home.HomeViewModel(c.currentSchoolUseCase, app.home.feed.HomeFeedBuilder(schools.GetCurrentSchoolUseCase(c.currentSchoolUseCase), home.GmsCheckHandler(com.branelor.media.home.provider.repository.remote.HomeRemoteDataSource(homeApi))))
            },
            "permissions.PermissionViewModel" to { c -> permissions.PermissionViewModel(c.singletonComponent.settingsStoreProvider.get()) },
            "loginui.LoginViewModel" to { c -> c.loginViewModel() },
            // The sign-in's language prompt (LanguageSelectionFragment): a language picked is set through the use case
            "app.translations.SingleOptionQuestion" to { c -> app.translations.SingleOptionQuestion(c.setPreferredLanguage()) },
            // A document's info (GET inodes/{id}/info.json, InodesApi on the files service), mapped by the auth-URL holder's toDocumentItem
            "app.documents.collectors.DocumentDetailViewModel" to { c ->
                val s = c.singletonComponent
                val toDocument = app.documents.bridge.MultiTypeHolder(s.createAuthUserUseCase())
                val inodes = shared.SharedDelegate(s.filesRetrofitProvider.get().create(app.documents.repository.InodesApi::class.java)) { toDocument.toDocumentItem(it, null) }
                app.documents.collectors.DocumentDetailViewModel(
                    app.documents.bridge.MultiTypeHolder(app.documents.bridge.MultiTypeHolder(inodes)), app.mapping2.DocumentMapper(), kotlinx.coroutines.Dispatchers.IO
                )
            },
            "qc.DiningViewModel" to { c -> c.streamsViewModel() },
            "app.chat.messages.ChatDependencies" to { c ->
                val s = c.singletonComponent
                val repository = s.chatRepositoryProvider.get()
                app.chat.messages.ChatDependencies(
                    app.chat.messages.ChatListRepository(s.classSelectionViewModelProvider.get(), s.chatMessageDaoProvider.get(), repository,
                        app.chat.usecase.GetChatThreadUseCase(repository, s.createRetryCounter())),
                    AppComponent.createCacheLoader(s)
                )
            },
            // The rooms menu's: the guardian's current ward and the ward switch over the rooms repository, as the notification center's recipe builds them
            "app.notifications.NotificationsViewModel" to { c ->
                val s = c.singletonComponent
                val rooms = s.roomsRepository
                val authUser = app.core2.ConsultTermsBinding(s.accountRepository, null, null, 5)
                app.notifications.NotificationsViewModel(
                    s.classSelectionViewModelProvider.get(), s.badgeSubscriberProvider.get(),
                    wardcase.GetCurrentWardUseCase(wards.GetWards(authUser, rooms), rooms),
                    app.core2.ConsultTermsBinding(wards.GetWards(authUser, rooms), rooms, null, 10),
                    rooms.localDataSource.preferences.currentWardId, authUser
                )
            },
            // The class info screen's, over the selected class
            "classinfo.MultipleSelectionQuestion" to { c -> classinfo.MultipleSelectionQuestion(c.singletonComponent.classSelectionViewModelProvider.get()) },
            // The announcement detail sheet's: one stream item from the streams API, its translation, the seen-marking work
            "app.rooms.announcements.AnnouncementDetailsViewModel" to { c ->
                val s = c.singletonComponent
                val api = s.roomsRetrofitProvider.get().create(com.branelor.rooms.streams.provider.repository.remote.api.StreamsApi::class.java)
                val streams = app.streams.repository.StreamsRepository(app.streams.repository.StreamsRemoteDataSource(api))
                app.rooms.announcements.AnnouncementDetailsViewModel(
                    app.rooms.announcements.GetAnnouncementDetailsUseCase(api), app.base.RoomsDispatchersProvider(),
                    submit.assignment.nav.StreamMapper(app.common.FeatureModule(4), 1), app.base.RoomsDispatchersProvider(),
                    androidx.work.WorkManager.getInstance(s.applicationContextModule),
                    app.streams.NotificationsDelegate(streams, s.getCurrentLocaleUseCase()), s.getCurrentLocaleUseCase(),
                    defaultlocale.GetDefaultLocaleUseCase(), analytics.params.ChatAnalytics(s.analyticsEventsProvider.get(), 4),
                    s.classSelectionViewModelProvider.get()
                )
            },
            "schoolsmenu.SchoolsMenuViewModel" to { c ->
                val s = c.singletonComponent
                schoolsmenu.SchoolsMenuViewModel(s.schoolDataSourceProvider.get().local, s.schoolCacheProvider.get(), c.schoolSectionSelector(s.schoolDataSourceProvider.get()), s.settingsStoreProvider.get(), s.networkMonitorProvider.get())
            },
            "settingsmodels.MessagesNotificationsViewModel" to { c -> settingsmodels.MessagesNotificationsViewModel(c.singletonComponent.accountRepository) },
            "app.language.TermsOfUseViewModel" to { c -> app.language.TermsOfUseViewModel(app.language.GetTermsOfUseUseCase(c.singletonComponent.authApi)) },
            // the terms of use screen's (TermsOfUseFragment): the terms, accepting them, signing out
            "app.login.dialogs.LoginViewModel" to { c -> c.termsOfUseViewModel() },
            // The main screen's own (the first commit's home.MainViewModel): schools, sections and the app's features
            "home.MainViewModel" to { c ->
                val s = c.singletonComponent
                val schools = s.schoolDataSourceProvider.get()
                val getSchools = app.school.GetSchoolsUseCase(schools)
                val defaultSchool = app.school.DefaultSchoolSaver(schools)
                val selectSchool = c.schoolSectionSelector(schools, getSchools)
                val account = s.accountRepository
                val chats = s.roomsRepository
                home.MainViewModel(
                    s.classSelectionViewModelProvider.get(), s.appPreferencesProvider.get(), forms.FormMapper(0), s.badgeSubscriberProvider.get(),
                    app.school.SchoolInitializer(
                        getSchools, app.branelor.handlers.GalleryBinding(getSchools, schools),
                        app.support.MultiServiceHelper(getSchools, defaultSchool, defaultSchool), selectSchool, defaultSchool
                    ),
                    getSchools, c.syncSubscriptionsUseCase,
                    c.currentSchoolUseCase, s.schoolListSourceProvider.get(), getSchools, notification.SubscriptionQuery(s.blackHatQueryDaoProvider.get()),
                    // Device re-registration: the user id is not known when the screen starts (no user: the call fails)
                    app.runtime.MultiTaskHandler(account, null, s.versionCodeProvider.get(), 30),
                    app.mapping2.StaffUIDataMapper(), app.mapping2.AttachmentPicker,
                    app.core2.ConsultTermsBinding(wards.GetWards(null, chats), chats, app.locale2.WardLocaleInterceptor(s.createCurrentLocaleUseCase())),
                    c.setPreferredLanguage(), selectSchool, defaultSchool, section.ItemCalendarMonthBinding(schools),
                    app.core2.ConsultTermsBinding(s.accountRepository, null, null, 5),
                    // The set-user-logged-in use case: nothing in the build calls it yet (app/home/EmitEventContinuation waits)
                    app.ui.binding.DiningMenuItemBinding(null, null, null, null, null, 0),
                    subscription.ShowTranslationOnboardingUseCase()
                )
            },
            // The media Menu tab's: the school's sections and the forms of a form page, through the forms service
            "forms.detail.FormDetailViewModel" to { c ->
                val schools = c.singletonComponent.schoolDataSourceProvider.get()
                val formsPage = app.di.ServiceProvider.createNotificationService(c.services).source as formsusecases.GetFormsOnFormPageUseCase
                forms.detail.FormDetailViewModel(
                    c.currentSchoolUseCase, app.currentsection.GetCurrentSectionUseCase(schools), app.formsv2.FormV2UseCase(c.services.createFormLoader()),
                    formsPage, app.sectionsmenu.SectionsMenuDataSourceFactory(schools), section.ItemCalendarMonthBinding(schools)
                )
            },
            "formslist.FormsV2ListViewModel" to { c ->
                val feed = app.di.ServiceProvider.createNotificationService(c.services)
                // The form page is the section the list was opened from (the current section)
                (feed.source as formsusecases.GetFormsOnFormPageUseCase).formPageId =
                    app.currentsection.GetCurrentSectionUseCase(c.singletonComponent.schoolDataSourceProvider.get())().id
                formslist.FormsV2ListViewModel(
                    app.chat.messages.SourceSlots("", feed.source as formsusecases.GetFormsOnFormPageUseCase, feed.mapper as app.flow.FormsUiMapper, null, Unit, Unit),
                    c.currentSchoolUseCase, c.singletonComponent.getCurrentLocaleUseCase(), defaultlocale.GetDefaultLocaleUseCase()
                )
            },
            // The class's classwork tab: the rooms streams API's classwork pages, like the class stream's
            "app.assignments.ui.CacheStore" to { c ->
                val s = c.singletonComponent
                val api = s.roomsRetrofitProvider.get().create(com.branelor.rooms.streams.provider.repository.remote.api.StreamsApi::class.java)
                val repository = app.streams.repository.StreamsRepository(app.streams.repository.StreamsRemoteDataSource(api))
                app.assignments.ui.CacheStore(
                    s.currentUserStore(), app.streams.StreamsRemoteSource(1, repository), submit.assignment.nav.StreamMapper(app.common.FeatureModule(4), 1),
                    s.classSelectionViewModelProvider.get(), s.badgeRepositoryProvider.get()
                )
            },
            // Assignments and submissions are on the rooms server; picked files are uploaded through the attachments
            // service, read from their documents through a copy in the cache
            "submission.SubmitAssignmentViewModel" to { c ->
                val s = c.singletonComponent
                val rooms = s.roomsRetrofitProvider.get()
                val context = s.applicationContextModule
                submission.SubmitAssignmentViewModel(
                    rooms.create(assignments.AssignmentApi::class.java), rooms.create(submissions.SubmissionsApi::class.java), s.assignmentMessageRepository,
                    app.attachments.AttachmentSync(c.services.createAttachmentRepository()),
                    { context.contentResolver.openInputStream(android.net.Uri.parse(it)) }, java.io.File(context.cacheDir, "uploads"),
                )
            },
            // Behaviour (PBIS points, notes, activity log) of the signed-in student in the selected class, on the rooms server
            "app.student.notes.StudentNotesViewModel" to { c ->
                val s = c.singletonComponent
                app.student.notes.StudentNotesViewModel(s.classSelectionViewModelProvider.get(), app.student.notes.FetchRewardsUseCase(c.pbisRepository()))
            },
            "behavior.BehaviorNotesViewModel" to { c ->
                val s = c.singletonComponent
                behavior.BehaviorNotesViewModel(
                    s.classSelectionViewModelProvider.get(), notes.ClassNotesRepository(s.roomsRetrofitProvider.get().create(notes.ClassNotesRepository.Api::class.java)), c.signedInUserId(),
                    app.di.ServiceProvider.createSyncService(c.services), s.createRetryCounter()
                )
            },
            "behavior.BehaviorActivityLogViewModel" to { c ->
                behavior.BehaviorActivityLogViewModel(c.singletonComponent.classSelectionViewModelProvider.get(), c.pbisRepository())
            },
            "app.language.TimezoneListViewModel" to { c ->
                val account = c.singletonComponent.accountRepository
                app.language.TimezoneListViewModel(app.language.GetTimeZonesUseCase(account), app.language.SaveUserTimeZoneUseCase(account))
            },
            // The media screens: their APIs are on the api server (retrofitProvider), their section is the schools source's.
            "news.NewsViewModel" to { c ->
                val s = c.singletonComponent
                val section = c.currentSectionUseCase
                val repository = app.repository.Repository(
                    app.branelor.handlers.DelegatingHandler(s.retrofitProvider.get().create(app.news.NewsApi::class.java), app.mapper.ResponseMapper)
                )
                news.NewsViewModel(
                    news.NewsDataSourceFactory(app.branelor.handlers.NewsArticlesUseCase(section, repository), uimapping.NewsMapper()), section
                )
            },
            "app.dining.flow.DiningViewModel" to { c ->
                val s = c.singletonComponent
                val sections = s.schoolListSourceProvider.get()
                val repository = app.repository.Repository(
                    app.branelor.handlers.DelegatingHandler(s.retrofitProvider.get().create(app.dining.api.MenusApi::class.java), app.mapper.ResponseMapper)
                )
                app.dining.flow.DiningViewModel(
                    data.DiningDataSourceFactory(repository, sections), app.mapping2.DocumentMapper(), c.currentSchoolUseCase, sections,
                    data.DisclaimerUseCase(repository, sections), s.getCurrentLocaleUseCase(), defaultlocale.GetDefaultLocaleUseCase(), repository
                )
            },
            "media.staff.list.StaffViewModel" to { c ->
                val s = c.singletonComponent
                val sections = s.schoolListSourceProvider.get()
                val api = s.retrofitProvider.get().create(staffdata.StaffApi::class.java)
                // The staff pager only holds the events use case (PagedFeedSource's staff kind never fetches events).
                val events = app.events.GetSchoolEventsUseCase(schools.GetCurrentSchoolUseCase(c.currentSchoolUseCase), sections, c.services.createImageEditorHost())
                media.staff.list.StaffViewModel(
                    staffdata.StaffDataSourceFactory(
                        app.mapping2.StaffUIDataMapper(), app.staff.SearchStaffMembersUseCase(sections, api), app.branelor.handlers.GetStaffMembersUseCase(sections, api)
                    ),
                    app.mapping2.DocumentMapper(), c.currentSchoolUseCase, sections, s.getCurrentLocaleUseCase(), events, defaultlocale.GetDefaultLocaleUseCase()
                )
            },
            // The events screen's: its events from the first commit's events repository (createImageEditorHost); the
            // calendar marks the days the loaded events start on (the dates lookup reads no holder fields).
            "app.media.ui.EventsViewModel" to { c ->
                val s = c.singletonComponent
                app.media.ui.EventsViewModel(
                    com.google.android.gms.internal.measurement.Q1_2(null, null), app.base.RoomsDispatchersProvider(),
                    app.events.GetSchoolEventsUseCase(schools.GetCurrentSchoolUseCase(c.currentSchoolUseCase), s.schoolListSourceProvider.get(), c.services.createImageEditorHost())
                )
            },
            "app.athletics.scores.AthleticsViewModel" to { c ->
                val s = c.singletonComponent
                val context = s.applicationContextModule
                // The scores schedule API and its mapper in the two-slot holder the athletics use case reads.
                val remote = app.athletics.scores2.GetSchoolBrandingUseCase()
                remote.first = s.retrofitProvider.get().create(athleticsapi.AthleticsScheduleApi::class.java)
                remote.second = mappers.AthleticsMapper()
                val resources = app.athletics.scores.AthleticsResourceProvider(context)
                app.athletics.scores.AthleticsViewModel(
                    app.athletics.domain.GetAthleticsListUseCase(remote), s.getCurrentLocaleUseCase(), app.mapping2.DocumentMapper(), c.currentSchoolUseCase,
                    app.athletics.scores.AddScoreToCalendarUseCase(calendar.CalendarRepository(context), resources), resources,
                    clipboard.Clipboard(context), sharing.Sharer(context), s.schoolListSourceProvider.get()
                )
            },
            "app.livefeed.LiveFeedViewModel" to { c ->
                val s = c.singletonComponent
                // createMessagingService's feed API, in the use case and mapper LiveFeedSource reads.
                val api = s.retrofitProvider.get().create(app.livefeed.FeedApi::class.java)
                app.livefeed.LiveFeedViewModel(
                    di.LiveFeedState(mediausecases.GetLiveFeedListUseCase(api), livefeedmapping.LiveFeedMapper()), app.mapping2.DocumentMapper(),
                    c.currentSchoolUseCase, s.getCurrentLocaleUseCase(), defaultlocale.GetDefaultLocaleUseCase(), s.schoolListSourceProvider.get()
                )
            },
            "app.livefeed.LiveFeedComposeViewModel" to { c ->
                val s = c.singletonComponent
                app.livefeed.LiveFeedComposeViewModel(s.retrofitProvider.get().create(app.livefeed.FeedApi::class.java), s.schoolListSourceProvider.get())
            },
            "app.media.pages.PagesViewModel" to { c ->
                val s = c.singletonComponent
                // createFormsRepository's pages repository, read by the first commit's MultiTaskHandler kind 13.
                val pages = app.di.ServiceProvider.createFormsRepository(c.services).repository as app.pages.PagesRepository
                app.media.pages.PagesViewModel(
                    app.runtime.MultiTaskHandler(schools.GetCurrentSchoolUseCase(c.currentSchoolUseCase), c.currentSectionUseCase, pages),
                    c.currentSchoolUseCase
                )
            },
            "notifications.NotificationsViewModel" to { c ->
                val s = c.singletonComponent
                val repository = app.streams.NotificationsDelegate(
                    s.retrofitProvider.get().create(app.chat.api.ApiService::class.java), app.chat.mapper.AttachmentMapper()
                )
                val locale = s.getCurrentLocaleUseCase()
                notifications.NotificationsViewModel(
                    app.streams.NotificationsDelegate(app.notifications.GetSchoolBrandingUseCase(repository, c.currentSchoolUseCase), locale),
                    c.currentSchoolUseCase, s.schoolListSourceProvider.get(), locale, defaultlocale.GetDefaultLocaleUseCase()
                )
            },
            "viewmodel.FormsViewModel" to { _ -> viewmodel.FormsViewModel() },
            // Class forms: the rooms API's forms of the selected class, their questions and answers
            "forms.rooms.RoomsFormsViewModel" to { c ->
                val s = c.singletonComponent
                forms.rooms.RoomsFormsViewModel(s.roomsRetrofitProvider.get().create(app.formsdomain.RoomFormsApi::class.java), s.classSelectionViewModelProvider.get())
            },
            "com.branelor.forms.ui.RoomsFormsListViewModel" to { c ->
                val s = c.singletonComponent
                com.branelor.forms.ui.RoomsFormsListViewModel(
                    app.formsdomain.FormUseCase(s.roomsRetrofitProvider.get().create(app.formsdomain.RoomFormsApi::class.java)), s.classSelectionViewModelProvider.get()
                )
            },
            // The e-signature check: createPollingUseCase is the send-code kind (2); the code check is kind 3 on its own loader.
            "app.forms.details.EmailValidationViewModel" to { c ->
                app.forms.details.EmailValidationViewModel(
                    app.di.ServiceProvider.createPollingUseCase(c.services), usecase.FormV2UseCase(c.services.createFormLoader(), 3), c.savedStateHandle
                )
            },
            // The forms v2 details screen: the opened form (its "form" argument), its questions (kind 0) and
            // submit (kind 1) on the forms service; the privacy link is that service's policy page; file answers are
            // uploaded through the attachments service.
            "app.forms.details.FormDetailsViewModel" to { c ->
                app.forms.details.FormDetailsViewModel(
                    c.savedStateHandle.get<com.branelor.media.formsv2.details.models.FormV2UI>("form") ?: com.branelor.media.formsv2.details.models.FormV2UI(null),
                    app.di.serverUrl("https://forms.services.example/") + "privacy_policy", "Privacy Policy",
                    app.di.ServiceProvider.createMediaService(c.services), usecase.FormV2UseCase(c.services.createFormLoader(), 1),
                    app.attachments.AttachmentSync(c.services.createAttachmentRepository()),
                )
            },
            "valsalin.ValsaLinViewModel" to { c ->
                val s = c.singletonComponent
                // The combined feed use case: its page load reads the feed API from H.
                val combinedFeed = com.google.android.gms.internal.measurement.Q1_2(s.retrofitProvider.get().create(feed.CombinedFeedApi::class.java), null)
                valsalin.ValsaLinViewModel(c.currentSchoolUseCase, app.notification.NotificationGroupsRepository(s.blackHatQueryDaoProvider.get()), s.settingsStoreProvider.get(), combinedFeed)
            },
            "app.language.AnnouncementsViewModel" to { c -> app.language.AnnouncementsViewModel(c.singletonComponent.accountRepository) },
            "app.language.NotificationsSettingsViewModel2" to { c ->
                app.language.NotificationsSettingsViewModel2(c.syncSubscriptionsUseCase, c.singletonComponent.accountRepository, c.currentSchoolUseCase, c.singletonComponent.appPreferencesProvider.get())
            },
            // The settings screen's (SettingsFragment): the schools and the stored notification groups, the
            // account (the rooms user), the locales, and the logout use case over the account repository.
            "app.language.NotificationsSettingsViewModel" to { c ->
                val s = c.singletonComponent
                val schools = s.schoolDataSourceProvider.get()
                val lists = listing.ListUseCase(schools, app.notification.NotificationGroupsRepository(s.blackHatQueryDaoProvider.get()))
                val defaultSchool = app.school.DefaultSchoolSaver(schools)
                app.language.NotificationsSettingsViewModel(
                    s.classSelectionViewModelProvider.get(), forms.FormMapper(0), app.mapping2.DocumentMapper(), s.appPreferencesProvider.get(),
                    app.flow.AppDatabase(0), c.currentSchoolUseCase, lists, checks.GmsCheckHandler(sync.SyncClient(kotlinx.coroutines.flow.flowOf(emptyList<Any>()))),
                    c.syncSubscriptionsUseCase, lists, defaultSchool, editor.ImageEditorHost(null), s.getCurrentLocaleUseCase(), info.ClearInfoDataUseCase(),
                    defaultSchool, app.streams.NotificationsDelegate(defaultSchool, schools), s.createRetryCounter(),
                    app.core2.ConsultTermsBinding(s.accountRepository, null, null, 5), app.paging.AccountStateStore(s.accountRepository)
                )
            },
            "documents.DocumentPreviewViewModel" to { _ -> documents.DocumentPreviewViewModel() },
            "app.filters.FiltersViewModel" to { _ -> app.filters.FiltersViewModel() },
            "chatui.RecordMessageViewModel" to { _ -> chatui.RecordMessageViewModel() },
            "app.imageeditor.ui.ImageEditorViewModel" to { _ -> app.imageeditor.ui.ImageEditorViewModel() },
            // The attachment viewer's state (a view model under the mapper's name).
            "viewer.AttachmentMapper" to { _ -> viewer.AttachmentMapper() },
            // The notification center's feeds are on the rooms server; the current ward is read for the signed-in user.
            "app.notificationcenter.NotificationCenterViewModel" to { c ->
                val s = c.singletonComponent
                val api = s.secondaryRetrofitProvider.get().create(notificationdomain.NotificationCenterApi::class.java)
                val rooms = c.singletonComponent.roomsRepository
                // The auth-user use case (kind 5, as the badge repository's recipe builds it) over the account repository its user flow reads
                val authUser = app.core2.ConsultTermsBinding(s.accountRepository, null, null, 5)
                app.notificationcenter.NotificationCenterViewModel(
                    notificationdomain.NotificationMessagesUseCase(api), notificationdomain.NotificationAnnouncementsUseCase(api),
                    wardcase.GetCurrentWardUseCase(wards.GetWards(authUser, rooms), rooms), uimapping.NotificationCenterMapper()
                )
            },
            // The submissions API and mapper as in ServiceProvider.createMultiTaskHandler; the stream mapper is createDispatcherHelper's.
            "submit.assignment.nav.SubmissionHistoryViewModel" to { c ->
                val api = c.services.lazyProvider59.get() as submissions.SubmissionsApi
                submit.assignment.nav.SubmissionHistoryViewModel(
                    usecase.GetSubmissionHistoryUseCase(app.branelor.handlers.DelegatingHandler(api, mappers.SubmissionMapper(7))),
                    app.di.ServiceProvider.createDispatcherHelper(c.services), c.savedStateHandle
                )
            },
            "app.chat.messages.MessagesThreadViewModel" to { c ->
                val s = c.singletonComponent
                app.chat.messages.MessagesThreadViewModel(s.chatRepositoryProvider.get(), app.chat.messages.MessageMapper(), s.createRetryCounter())
            },
            // The report-message screen's: the flag call is on the chat service, like the chat repository's.
            "chat.ChatViewModel" to { c -> chat.ChatViewModel(c.singletonComponent.chatServiceProvider.get()) },
            "app.chat.messages.ChatViewModel" to { c -> c.chatViewModel() },
            "app.chat.threads.ChatViewModel" to { c ->
                app.chat.threads.ChatViewModel(c.singletonComponent.chatRepositoryProvider.get(), app.chat.messages.MessageMapper())
            },
            "threadinfo.ThreadInfoViewModel" to { c ->
                val s = c.singletonComponent
                threadinfo.ThreadInfoViewModel(s.chatRepositoryProvider.get(), AppComponent.createCacheLoader(s))
            },
            "chatattachments.AttachmentsViewModel" to { c ->
                val s = c.singletonComponent
                chatattachments.AttachmentsViewModel(s.chatRepositoryProvider.get(), settings.ConfigurationProvider(AppComponent.createCacheLoader(s)))
            },
            // The new thread's recipient picker; its selection stops at the chat's participant limit flag.
            "app.list.RecipientsViewModel" to { c -> app.list.RecipientsViewModel(AppComponent.createCacheLoader(c.singletonComponent)) },
        )

        /** The classes the activity's view-model factory sends to this component. */
        @JvmStatic
        fun viewModelKeys(): Map<Class<*>, Boolean> =
            LazyClassKeyMap.of(mapOf(ROOMS_VIEW_MODEL to true, MAIN_VIEW_MODEL to true, DOCUMENTS_VIEW_MODEL to true) + SCREEN_VIEW_MODELS.mapValues { true })
    }
}
