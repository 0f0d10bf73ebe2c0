package home

import android.os.Bundle
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.badges.subscription.BadgeSubscriber
import base.BaseViewModel
import app.classes.selection.ClassSelectionViewModel
import combining.CombinedFlow
import counting.CountCombiner
import school.CurrentSchoolUseCase
import app.runtime.MultiTaskHandler
import app.serialization.orDefault
import flows.MappedFlow
import groups.NotificationGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.branelor.handlers.NewsState
import app.ui.binding.DiningMenuItemBinding
import app.mapping2.AttachmentPicker
import app.mapping2.StaffUIDataMapper
import navigation.MainTab as Destination
import notification.SubscriptionError
import notification.SubscriptionFailure
import notification.SubscriptionQuery
import app.result.Outcome
import app.school.DefaultSchoolSaver
import app.school.SchoolInitializer
import app.school.SchoolListSource
import app.school.SchoolSectionSelector
import section.ItemCalendarMonthBinding
import forms.FormMapper
import app.state.AppPreferences
import app.state.ErrorState
import app.state.LoadingState
import app.state.SuccessState
import app.state.UiResult
import subscription.ShowTranslationOnboardingUseCase
import app.usecase.SyncSubscriptionsUseCase
import app.core2.ConsultTermsBinding
import app.school.GetSchoolsUseCase as UseCase
import app.home.State as MainState
import app.result.dataOrNull
import app.home.DiningViewModel
import app.home.ImageEditorHost
import app.home.LocaleSyncAction
import app.home.MainSection
import app.home.RoomsMenuDeselected
import app.home.SaveLanguage
import app.home.ThreadSection
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

class MainViewModel(
    val classesRepository: ClassSelectionViewModel,
    val sharedPreferencesManager: AppPreferences,
    val settingsMapper: FormMapper,
    badgesNotifier: BadgeSubscriber,
    val initOrganizationUseCase: SchoolInitializer,
    val getSchoolsUseCase: UseCase,
    val getSubscriptions: SyncSubscriptionsUseCase,
    val getCurrentSchoolUseCase: CurrentSchoolUseCase,
    val getCurrentSectionUseCase: SchoolListSource,
    val getNotificationGroupsUseCase: UseCase,
    val groupSubscriptionUseCase: SubscriptionQuery,
    val createNotificationDeviceUseCase: MultiTaskHandler,
    val sectionsMapper: StaffUIDataMapper,
    val pushNotificationMapper: AttachmentPicker,
    val setCurrentWardUseCase: ConsultTermsBinding,
    val setPreferredLanguage: NewsState,
    val setCurrentSchool: SchoolSectionSelector,
    val getDefaultSchoolId: DefaultSchoolSaver,
    val setCurrentSection: ItemCalendarMonthBinding,
    val getAuthUserUseCase: ConsultTermsBinding,
    val setUserLoggedInUseCase: DiningMenuItemBinding,
    val showTranslationOnboardingUseCase: ShowTranslationOnboardingUseCase
) : BaseViewModel<MainState, MainAction>() {

    var savedBundle: Bundle? = null

    var lastUpdateTime = 0L

    /**
     * The state is Loading until the first auth user value is mapped.
     */
    val authUserState = MappedFlow(getAuthUserUseCase.observe(), 8)
        .stateIn(viewModelScope, SharingStarted.Eagerly, LoadingState(false))

    val _authState = MutableStateFlow<Any?>(null)
    val authState = _authState.asStateFlow()

    val sectionsState = MainMappedFlow(getCurrentSectionUseCase(), this, 4)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val classesState = MainMappedFlow(classesRepository.classes, this, 5)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val _tabState = MutableLiveData<Any>()
    val tabState: LiveData<Any> = _tabState

    /**
     * This flow has no replay or buffer, so an event emitted while nothing collects it is lost.
     */
    val _eventFlow = MutableSharedFlow<Any>()
    val eventFlow: MutableSharedFlow<Any> = _eventFlow

    /** Signals the main screen reacts to; each one is a fresh object, so none are merged. */
    val signal = MutableSharedFlow<Any>()
    val secondSignal = MutableSharedFlow<Any>()

    val languageEventChannel = MutableSharedFlow<Any>()
    /**
     * Repeated equal language events are dropped. With a replay of 0, a collector that subscribes
     * late misses earlier events.
     */
    val languageEvents = languageEventChannel.distinctUntilChanged()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    /**
     * This starts as true, so the onboarding counts as shown until a mapped flow says otherwise.
     */
    val hasShownOnboardingOnce = MutableStateFlow(true)
    val hasShownOnboardingState = hasShownOnboardingOnce.asLiveData().distinctUntilChanged()

    val screenEvent = MutableLiveData<Any>()

    /** The schools offered in the schools menu when the user follows none of them. */
    val schoolsToFollow = MutableLiveData<Array<app.model.School>>()

    val _sheetState = MutableStateFlow(true)
    val sheetState = _sheetState

    var pendingKey = ""
    var pendingValue = ""

    init {
        // Every new instance starts in list view and writes that choice to preferences, overriding
        // any stored rooms-view value.
        selectClasses(false)
        MainMappedFlow(showTranslationOnboardingUseCase.showOnboarding.asStateFlow(), this, 6)
            .launchIn(viewModelScope)
        MainMappedFlow(classesRepository.classes, this, 1)
            .onEach(ClassesUpdateTask(this, null))
            .launchIn(viewModelScope)
        MainMappedFlow(getCurrentSectionUseCase(), this, 2)
            .onEach(SectionUpdateTask(this, null))
            .launchIn(viewModelScope)
    }

    val _pendingNavigation = MutableStateFlow<Any?>(null)
    val pendingNavigation = _pendingNavigation.asStateFlow()

    val badgesState = MainMappedFlow(MappedFlow(badgesNotifier.badgeState, 3), this, 3)
        .asLiveData()
        .distinctUntilChanged()

    /**
     * The count starts at 0 and is shared eagerly, so it is kept up to date even before anyone
     * reads it.
     */
    val badgeCount = CombinedFlow(
        classesRepository.unreadClassMessages,
        badgesNotifier.unreadCount,
        CountCombiner(3, 3, null),
        1
    ).stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    override fun createInitialState(): MainState =
        MainState(false, false, false, false, ListViewMode, false, emptyList())

    suspend fun selectLoginPath(): Boolean {
        val user = getAuthUserUseCase.fetch().dataOrNull()
        // This is true when a user is fetched and is not authenticated. If the fetch gives no
        // data, the answer falls back to orDefault.
        return user?.let { !it.authenticated }.orDefault()
    }

    fun clearPendingData() {
        savedBundle = null
        pendingKey = ""
        pendingValue = ""
        _pendingNavigation.value = null
    }

    // Orders the groups by school, each school's groups preceded by a header entry for that school.
    suspend fun downloadSchools(schools: List<NotificationGroup>): List<NotificationGroup> {
        // If the schools request does not succeed, the result is an empty list, even when groups
        // were given.
        val result = mutableListOf<NotificationGroup>()
        val response = getSchoolsUseCase()
        if (response !is Outcome.Success) {
            return result
        }
        // The output follows the order of the schools in the response, not the order of the input
        // groups. Schools with no matching groups get no header.
        for (organization in response.data) {
            val dataList = schools
                .filter { it.organizationId == organization.id }
                .takeIf { it.isNotEmpty() }
            if (dataList != null) {
                // With groups g1 and g2 for school S and none for school T, the result is [header
                // S, g1, g2].
                result.add(NotificationGroup(organization.name, organization.id))
                for (item in dataList) {
                    result.add(item)
                }
            }
        }
        return result
    }

    override fun onAction(action: MainAction) {
        when (action) {
            SyncClicked -> viewModelScope.launch(block = SyncTask(this, null))
            RetryClicked -> viewModelScope.launch(block = RetryTask(this, null))
            NoAction -> Unit
            DismissTranslationOnboarding -> {
                // The onboarding flag is cleared before the finishing task starts, so observers
                // stop showing the onboarding first.
                showTranslationOnboardingUseCase.showOnboarding.value = false
                viewModelScope.launch(block = OnboardingFinishedTask(this, null))
            }
            is SelectLanguage -> {
                // The language is saved off the main thread, while the onboarding is hidden at
                // once without waiting for the save to finish.
                viewModelScope.launch(Dispatchers.IO, block = SaveLanguageTask(this, action.language, null))
                showTranslationOnboardingUseCase.showOnboarding.value = false
                viewModelScope.launch(block = OnboardingFinishedTask(this, null))
            }
            LoginClicked -> viewModelScope.launch(block = LoginTask(this, null))
            is app.home.HomeAction -> onHomeAction(action)
        }
    }

    fun resetHasLatest() {
        _sheetState.value = false
    }

    fun onRefreshRequested() {
        viewModelScope.launch(block = RefreshRequestTask(this, null))
    }

    /**
     * Pending data counts only when both key and value hold non-blank text. clearPendingData
     * resets both together with the bundle and the pending navigation.
     */
    fun hasPendingData(): Boolean = !pendingKey.isBlank() && !pendingValue.isBlank()

    suspend fun applyDefaultSchool() {
        // This waits for the first default school id only; later changes are not followed.
        setCurrentSchool(getDefaultSchoolId().first())
    }

    fun selectClasses(isRoomsView: Boolean) {
        mutableState().update {
            it.copy(currentProduct = if (isRoomsView) RoomsViewMode else ListViewMode)
        }
        // The view mode is persisted under "is_rooms_view" on every call, not only when it
        // changes.
        sharedPreferencesManager.preferences.edit {
            putBoolean("is_rooms_view", isRoomsView)
        }
    }

    fun refreshHasLatest() {
        _sheetState.value = true
    }

    fun beginLogin() {
        val destination = classesRepository.startDestination.takeIf { it != Destination.LOGIN }
        classesRepository.navigateTo(destination ?: Destination.LOGIN)
    }

    /**
     * Works out what to change from the old subscriptions (groups) and the wanted ones
     * (selectedGroups). With groups [A, B] and selected [B, C], A is unsubscribed and only C is
     * subscribed; B is left alone. With subscribeAll, nothing is unsubscribed and every selected
     * group is subscribed.
     */
    suspend fun updateSubscriptions(
        groups: List<NotificationGroup>,
        selectedGroups: List<NotificationGroup>,
        subscribeAll: Boolean
    ): Any {
        var subscribeList = selectedGroups
        var deviceNotFound = false
        val unsubscribeList = if (subscribeAll) {
            emptyList()
        } else {
            groups.filter { !selectedGroups.contains(it) }
        }
        if (!subscribeAll) {
            subscribeList = selectedGroups.filter { !groups.contains(it) }
        }
        for (group in unsubscribeList) {
            // Once one call reports NOT_FOUND, no further calls go out in either loop, because
            // each would fail the same way until the device is registered again.
            if (deviceNotFound) continue
            val result = groupSubscriptionUseCase(group.id, false)
            if (result is SubscriptionFailure && result.error == SubscriptionError.NOT_FOUND) {
                deviceNotFound = true
            }
        }
        for (group in subscribeList) {
            if (deviceNotFound) continue
            val result = groupSubscriptionUseCase(group.id, true)
            if (result is SubscriptionFailure && result.error == SubscriptionError.NOT_FOUND) {
                deviceNotFound = true
            }
        }
        // The server no longer knows this device: register it again and retry the subscriptions.
        if (deviceNotFound) {
            // A failed registration, or any failed subscribe in the retry, ends the update with
            // the same error state, and no later groups are tried.
            if (createNotificationDeviceUseCase() !is Outcome.Success<*>) {
                return ErrorState(2132018000)
            }
            for (group in subscribeList) {
                if (groupSubscriptionUseCase(group.id, true) is SubscriptionFailure) {
                    return ErrorState(2132018000)
                }
            }
        }
        // The success message is only passed when something was subscribed. A pure unsubscribe
        // passes null.
        return SuccessState(
            com.bumptech.glide.c_2.z(if (subscribeList.isNotEmpty()) 2132018032 else null)
        )
    }

    /** The current section as the main screen's section (sectionsState, mapped by kind 4). */
    @Suppress("UNCHECKED_CAST")
    val sectionState: StateFlow<MainSection?> get() = sectionsState as StateFlow<MainSection?>

    /** The part of a class a rooms notification opened, until its screen is reached. */
    val threadSection = MutableStateFlow<ThreadSection?>(null)
    val selectedSection get() = threadSection

    fun resetState() {
        threadSection.value = null
    }

    /** Whether the shell shows its loading indicator. */
    val loadingIndicator = MutableStateFlow(false)

    fun showLoadingIndicator() {
        loadingIndicator.value = true
    }

    fun hideLoadingIndicator() {
        loadingIndicator.value = false
    }

    fun setRoomsView(isRoomsView: Boolean) = selectClasses(isRoomsView)

    /** Selects the default school again, so the sections follow the school stored as default. */
    fun pollSchoolSelection() {
        viewModelScope.launch { applyDefaultSchool() }
    }

    /** Sets the organisation up again (its schools, the default one and its section), then the features. */
    fun refreshData() {
        viewModelScope.launch(block = RetryTask(this, null))
    }

    /** A login destination still set as the start of the rooms screens is cleared. */
    fun resetLoginDestination() {
        if (classesRepository.startDestination == Destination.LOGIN) classesRepository.setCurrentTab(null)
    }

    /** Whether a signed-in user's profile is stored. */
    suspend fun hasCredentials(): Boolean = getAuthUserUseCase.fetch().dataOrNull() != null

    private val roomsMenuOpen = MutableStateFlow(false)

    /** The rooms badge's count; none while the rooms menu is open. */
    val roomsBadgeCount: StateFlow<Int> = combine(badgeCount, roomsMenuOpen) { count, open -> if (open) 0 else count as? Int ?: 0 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    private fun onHomeAction(action: app.home.HomeAction) {
        when (action) {
            is SaveLanguage -> {
                showTranslationOnboardingUseCase.showOnboarding.value = false
                viewModelScope.launch { LocaleSyncAction(this@MainViewModel, action.selectedLanguage).run() }
            }
            // Closing the onboarding without a language works as its dismiss action.
            DiningViewModel -> onAction(DismissTranslationOnboarding)
            ImageEditorHost -> roomsMenuOpen.value = true
            RoomsMenuDeselected -> roomsMenuOpen.value = false
        }
    }
}
