package app.language

import rooms.GetRoomsUser
import listing.ListUseCase
import checks.GmsCheckHandler
import forms.FormMapper
import info.ClearInfoDataUseCase
import registration.DeviceRegistrationBlock
import sync.SyncClient
import terms.ConsultTermsBinding
import app.usecase.SyncSubscriptionsUseCase
import editor.ImageEditorHost
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.classes.selection.ClassSelectionViewModel
import app.flow.AppDatabase
import app.flow.BaseViewModel
import app.mapping2.DocumentMapper
import app.model.NamedId
import app.paging.AccountStateStore
import app.school.DefaultSchoolSaver
import app.state.AppPreferences
import app.streams.NotificationsDelegate
import androidx.lifecycle.LiveData
import app.locale.GetCurrentLocaleUseCase
import wrapper.ListWrapper
import flows.BoundMappedFlow
import flows.MappedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import school.CurrentSchoolUseCase
import app.model.School
import results.toState

class NotificationsSettingsViewModel(
    private val classesRepository: ClassSelectionViewModel,
    private val mapper: FormMapper,
    internal val schoolMapper: DocumentMapper,
    private val sharedPreferencesManager: AppPreferences,
    private val dispatchers: AppDatabase,
    getCurrentSchoolUseCase: CurrentSchoolUseCase,
    getNotificationGroupsUseCase: ListUseCase,
    getNotificationDeviceUseCase: GmsCheckHandler,
    private val getSubscriptionsUseCase: SyncSubscriptionsUseCase,
    private val getSchoolsUseCase: ListUseCase,
    getDefaultSchoolIdUseCase: DefaultSchoolSaver,
    private val getSupportedLocales: ImageEditorHost,
    private val getCurrentLocale: GetCurrentLocaleUseCase,
    private val clearInfoDataUseCase: ClearInfoDataUseCase,
    private val setSchoolFavourite: DefaultSchoolSaver,
    val setDefaultSchoolId: NotificationsDelegate,
    getRoomsUser: GetRoomsUser,
    private val getAuthUserUseCase: ConsultTermsBinding,
    private val logoutUserUseCase: AccountStateStore
) : BaseViewModel<LanguageUpdateEvent, LanguageState>() {

    /**
     * Each schools() call here starts its own flow, so this and bufferedSchools are separate
     * pipelines over the same source.
     */
    internal val schoolsState = getSchoolsUseCase
        .schools()
        .toState()
        .asLiveData()

    /**
     * Mutable flows stay private and are exposed as read-only StateFlow, so only this view model
     * changes the loading and refreshing flags.
     */
    private val mutableSchoolsLoading = MutableStateFlow(false)
    val schoolsLoading: StateFlow<Boolean> = mutableSchoolsLoading

    private val mutableLocalesLoading = MutableStateFlow(false)
    val localesLoading: StateFlow<Boolean> = mutableLocalesLoading

    private val bufferedSchools =
        MappedFlow(getSchoolsUseCase.schools().toState(), 29).asLiveData()

    private val mutableIsRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = mutableIsRefreshing

    // Read and set by TermsStateUpdater and the steps in NotificationsSettingsSteps.kt
    internal val subscriptionsUseCase get() = getSubscriptionsUseCase
    val emailNotificationsEnabled = MutableStateFlow(false)
    val pushNotificationsEnabled = MutableStateFlow(false)
    internal val schoolsLoadingFlag get() = mutableSchoolsLoading
    internal val localesLoadingFlag get() = mutableLocalesLoading
    internal val schoolsSource get() = getSchoolsUseCase
    internal val currentLocaleSource get() = getCurrentLocale
    internal val defaultSchoolIdSource = getDefaultSchoolIdUseCase

    // The stored preferences the settings screen writes
    val preferencesStore get() = sharedPreferencesManager

    val roomsUser =
        getRoomsUser.roomsUser().toState()

    // The account the settings screen shows: the stored rooms user, fetched when none is stored yet
    private val roomsUserLoad = viewModelScope.launch { getRoomsUser() }

    /**
     * switchMap drops the derived LiveData for an old default id each time a new id is emitted.
     */
    val defaultSchoolId =
        getDefaultSchoolIdUseCase.defaultSchoolIdFlow().asLiveData()
            .switchMap(GroupsMapper(this, 0))

    val notificationGroups =
        BoundMappedFlow(8, getNotificationGroupsUseCase.notificationGroups().toState(), this)
            .asLiveData()
            .map(GroupsMapper(this, 1))

    val notificationDevice =
        MappedFlow(
            MappedFlow(
                MappedFlow(
                    ListWrapper(
                        3,
                        DeviceRegistrationBlock(
                            (getNotificationDeviceUseCase.syncHolder as SyncClient).deviceSource
                        )
                    ),
                    26
                ),
                23
            ).toState(),
            29
        ).asLiveData()

    val observedSaveResult =
        ListWrapper(3, ObserveSaveResultContinuation(this)).asLiveData()

    val currentSchool =
        CurrentSchoolFlow(getCurrentSchoolUseCase.currentSchoolFlow(), 0).asLiveData()

    /**
     * Both jobs run in viewModelScope and are cancelled when the view model is cleared.
     */
    init {
        with(viewModelScope) {
            launch { TermsStateUpdater(this@NotificationsSettingsViewModel)() }
            launch { FetchAndSetFlagContinuation(this@NotificationsSettingsViewModel)() }
        }
    }

    override fun initialState(): LanguageState {
        // Locale loading starts as a side effect of building the initial state and runs on the io
        // dispatcher. The returned state reports loading until it finishes.
        viewModelScope.launch(dispatchers.io) {
            LoadLocalesContinuation(this@NotificationsSettingsViewModel)()
        }
        return LanguageState(
            isLoading = true,
            currentLanguage = null,
            languages = null
        )
    }

    /**
     * Reads only the LiveData's current value without observing it. Before any value is set, or
     * when it is null, the result is an empty array.
     */
    fun toSchoolArray(schools: LiveData<List<School>?>): Array<NamedId> =
        (schools.value?.map {
            schoolMapper.createFileEntry(it.name, it.id)
        } ?: emptyList()).toTypedArray()

    suspend fun loadCurrentLocale() =
        getCurrentLocale().code

    /**
     * Each action runs in its own coroutine, so actions sent quickly can overlap and finish out of
     * order.
     */
    override fun onAction(action: LanguageUpdateEvent) {
        viewModelScope.launch {
            LanguageActionHandler(this@NotificationsSettingsViewModel, action)()
        }
    }

    // The settings screen sends its actions here
    fun send(action: LanguageUpdateEvent) = onAction(action)

    /** Signs the user out with the logout use case (the device is unregistered, the session cleared). */
    fun signOut() = viewModelScope.launch { logoutUserUseCase.logout() }
}
