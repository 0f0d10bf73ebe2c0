package app.language

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.auth.repository.AuthRepository
import app.result.getOrNull
import app.state.Event
import app.usecase.SyncSubscriptionsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import model.Subscription
import model.TimeZoneItem
import model.TimeZoneResponse
import school.CurrentSchoolUseCase

/**
 * The notification settings screen: the user's subscriptions, the time zone notifications use, the
 * school the settings belong to, and the one-shot back and open-setting events.
 */
class NotificationsSettingsViewModel2(
    val syncSubscriptionsUseCase: SyncSubscriptionsUseCase,
    authRepository: AuthRepository,
    getCurrentSchoolUseCase: CurrentSchoolUseCase,
    // The app's preferences, where the screen records that its settings were seen
    val preferences: app.state.AppPreferences,
) : ViewModel() {

    private val subscriptions = MutableStateFlow<TimeZoneResponse?>(null)

    // The subscriptions as last loaded; null until the first load finishes or after it failed
    val settingsUiState: StateFlow<TimeZoneResponse?> = subscriptions.asStateFlow()

    // The same subscriptions, for the collectors that follow the latest value
    val latestThread: StateFlow<TimeZoneResponse?> get() = settingsUiState

    // The time zone notifications are sent in; null when none is set
    val settingsUiSwitchCurrentState: StateFlow<TimeZoneItem?> =
        authRepository.localSource.cache.state.asStateFlow()

    // The subscriptions that are on
    val notificationsSettingsSource: LiveData<List<Subscription>> = subscriptions.map { response ->
        response?.let {
            listOfNotNull(it.mediaSubscription, it.roomsSubscription, it.configSubscription) +
                it.otherSubscriptions
        }.orEmpty().filter { it.enabled }
    }.asLiveData()

    // The push notification groups card shows only while the rooms subscription is on
    val switchState: LiveData<Boolean> =
        subscriptions.map { it?.roomsSubscription?.enabled == true }.asLiveData()

    // The toolbar title: the current school's name
    val refreshCounterFlow: Flow<String> = getCurrentSchoolUseCase().map { it.name }

    private val mutableBackEvent = MutableSharedFlow<Event<Unit>>(extraBufferCapacity = 1)
    val backEvent: Flow<Event<Unit>> = mutableBackEvent

    // The card (SettingsClickListener index) whose setting is to be opened
    private val mutableSettingsDialogEvent = MutableLiveData<Event<Int>>()
    val settingsDialogEvent: LiveData<Event<Int>> = mutableSettingsDialogEvent

    init {
        viewModelScope.launch {
            subscriptions.value = syncSubscriptionsUseCase.syncSubscriptions().getOrNull()
        }
    }

    fun onBack() {
        mutableBackEvent.tryEmit(Event(Unit))
    }

    fun openSetting(card: Int) {
        mutableSettingsDialogEvent.value = Event(card)
    }
}
