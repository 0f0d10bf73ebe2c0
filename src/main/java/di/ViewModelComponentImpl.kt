package di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.di.AppComponent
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
        DocumentsViewModel(singletonComponent.apiRetrofitProvider.get().create(DocumentsApi::class.java), savedStateHandle)
    }

    val currentSchoolUseCase get() = school.CurrentSchoolUseCase(singletonComponent.schoolDataSourceProvider.get())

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
            app.core2.ConsultTermsBinding(component.accountRepository, authtoken.AuthTokenInterceptor(), kotlinx.coroutines.sync.Mutex()),
            auth.AcceptTermsOfUseUseCase(api, component.createAuthUserUseCase(), authRepository),
            component.applicationContextModule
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
            "home.HomeViewModel" to { c -> home.HomeViewModel(c.currentSchoolUseCase) },
            "permissions.PermissionViewModel" to { c -> permissions.PermissionViewModel(c.singletonComponent.settingsStoreProvider.get()) },
            "loginui.LoginViewModel" to { c -> c.loginViewModel() },
            "documents.DocumentDetailsViewModel" to { _ -> documents.DocumentDetailsViewModel() },
            "qc.DiningViewModel" to { c -> c.streamsViewModel() },
            "app.chat.messages.ChatListViewModel" to { c ->
                val s = c.singletonComponent
                app.chat.messages.ChatListViewModel(
                    app.chat.messages.ChatListRepository(s.classSelectionViewModelProvider.get(), s.chatMessageDaoProvider.get(), s.chatRepositoryProvider.get())
                )
            },
            "app.notifications.RoomsMenuViewModel" to { c ->
                app.notifications.RoomsMenuViewModel(c.singletonComponent.classSelectionViewModelProvider.get(), c.singletonComponent.badgeSubscriberProvider.get())
            },
            "schoolsmenu.SchoolsMenuViewModel" to { c ->
                val s = c.singletonComponent
                schoolsmenu.SchoolsMenuViewModel(s.schoolDataSourceProvider.get().local, s.schoolCacheProvider.get(), s.settingsStoreProvider.get(), s.networkMonitorProvider.get())
            },
            "settingsmodels.MessagesNotificationsViewModel" to { c -> settingsmodels.MessagesNotificationsViewModel(c.singletonComponent.accountRepository) },
            "app.language.TermsOfUseViewModel" to { c -> app.language.TermsOfUseViewModel(app.language.GetTermsOfUseUseCase(c.singletonComponent.authApi)) },
            // The media Menu tab's: the school's sections and the forms of a form page, through the forms service
            "forms.detail.FormDetailViewModel" to { c ->
                val schools = c.singletonComponent.schoolDataSourceProvider.get()
                val formsPage = app.di.ServiceProvider.createNotificationService(c.services).source as formsusecases.GetFormsOnFormPageUseCase
                forms.detail.FormDetailViewModel(
                    c.currentSchoolUseCase, app.currentsection.GetCurrentSectionUseCase(schools), app.di.ServiceProvider.createMediaService(c.services),
                    formsPage, app.sectionsmenu.SectionsMenuDataSourceFactory(schools), section.ItemCalendarMonthBinding(schools)
                )
            },
            "formslist.FormsV2ListViewModel" to { c ->
                val feed = app.di.ServiceProvider.createNotificationService(c.services)
                formslist.FormsV2ListViewModel(
                    app.chat.messages.SourceSlots("", feed.source as formsusecases.GetFormsOnFormPageUseCase, feed.mapper as app.flow.FormsUiMapper, null, Unit, Unit),
                    c.currentSchoolUseCase, c.singletonComponent.getCurrentLocaleUseCase(), defaultlocale.GetDefaultLocaleUseCase()
                )
            },
            "app.language.TimezoneListViewModel" to { c ->
                val account = c.singletonComponent.accountRepository
                app.language.TimezoneListViewModel(app.language.GetTimeZonesUseCase(account), app.language.SaveUserTimeZoneUseCase(account))
            },
        )

        /** The classes the activity's view-model factory sends to this component. */
        @JvmStatic
        fun viewModelKeys(): Map<Class<*>, Boolean> =
            LazyClassKeyMap.of(mapOf(ROOMS_VIEW_MODEL to true, MAIN_VIEW_MODEL to true, DOCUMENTS_VIEW_MODEL to true) + SCREEN_VIEW_MODELS.mapValues { true })
    }
}
