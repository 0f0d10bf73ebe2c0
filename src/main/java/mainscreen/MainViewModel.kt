package mainscreen

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.badges.subscription.BadgeSubscriber
import app.state.AppPreferences
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import network.NetworkMonitor

/** State of the main shell: the session, a pending push deep link, badges and in-app updates. */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val badgeSubscriber: BadgeSubscriber,
    private val preferences: AppPreferences,
    /** The app's connection monitor, read when a screen is tracked. */
    val networkMonitor: NetworkMonitor
) : ViewModel() {

    private val _sessionState = MutableStateFlow(SessionState())
    val sessionState: StateFlow<SessionState> = _sessionState.asStateFlow()

    private val _pendingDeepLink = MutableStateFlow<DeepLink?>(null)
    val pendingDeepLink: StateFlow<DeepLink?> = _pendingDeepLink.asStateFlow()

    /** The class a pending rooms push opens, and its stream, thread or assignment. */
    var pendingPayload: app.rooms.RoomTransactions? = null

    /** Arguments of the pending deep link's destination, built from the push extras. */
    var navigationArgs: Bundle? = null
        private set

    private val roomsAccess = MutableStateFlow(false)

    // Set when the invitations list is to be fetched again; every navigation resets it
    val refetchInvitations = MutableStateFlow(false)

    /** An organisation other than the default one can be chosen only with a parent organisation. */
    val canFetchOrganizations: Boolean
        get() = preferences.preferences.getInt("default_parent_org_id", 0) != 0

    val uiState: StateFlow<MainUiState> = combine(sessionState, roomsAccess) { session, rooms ->
        MainUiState(
            showSignInWithMUPrimary = !session.isLoggedIn.get(),
            showAppTab = rooms || canFetchOrganizations
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, MainUiState())

    val syncCompleted: LiveData<Boolean> = MutableLiveData(false)

    private val roomsBadgeCleared = MutableStateFlow(false)

    /** The unread count over all of the user's class badges; zero once the badge is cleared. */
    val badgeCounts: Flow<Int> = combine(badgeSubscriber.userBadges, roomsBadgeCleared) { badges, cleared ->
        if (cleared) 0 else badges.sumOf { it.count }
    }

    private var updateInfo: AppUpdateInfo? = null
    private val _appUpdateType = MutableStateFlow<Int?>(null)
    val appUpdateType: StateFlow<Int?> = _appUpdateType.asStateFlow()

    private val installStatus = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    // Raised when the stored session is gone while the user was signed in
    private val _forceSignOutState = MutableStateFlow(false)
    val forceSignOutState: StateFlow<Boolean> = _forceSignOutState.asStateFlow()

    val errorEvent: LiveData<String> = MutableLiveData()
    val destinationEvent: LiveData<MainDestination> = MutableLiveData()
    /** The schools to offer in the schools menu (none of them followed yet). */
    val homeEvent: LiveData<Array<app.model.School>> get() = homeViewModel.schoolsToFollow

    /** How many chats are selected in the messages list. */
    val selectedChats = MutableStateFlow(0)

    private val _statusMessage = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val statusMessage: SharedFlow<String> = _statusMessage

    private var trackedScreen: String? = null

    fun hasActiveSession(): Boolean = sessionState.value.isLoggedIn.get()

    fun hasRoomsAccess(): Boolean = roomsAccess.value

    /** Keeps the deep link of the push that opened the app; without a content type there is none. */
    fun initializeApp(secondaryOrganizationId: String, contentMap: String, contentType: String) {
        if (contentType.isBlank()) return
        pendingPayload = app.mapping2.AttachmentPicker.toPayload(contentType, contentMap)
        navigationArgs = Bundle().apply {
            putString("content", contentMap)
            putString("secondary_organization_id", secondaryOrganizationId)
        }
        // Pushes of a school organisation belong to the media app, the others to rooms
        val appType = if (secondaryOrganizationId.isNotEmpty()) AppType.MEDIA else AppType.ROOMS
        _pendingDeepLink.value = DeepLink(appType, MainDestination.fromContentType(contentType))
    }

    /** Follows the stored session and the user's rooms subscription. */
    fun initialize() {
        viewModelScope.launch {
            authRepository.observeState().collect { state ->
                val wasLoggedIn = hasActiveSession()
                val loggedIn = state != null
                if (loggedIn != wasLoggedIn) {
                    _forceSignOutState.value = wasLoggedIn && !loggedIn
                    _sessionState.value = SessionState(AtomicBoolean(loggedIn))
                }
                roomsAccess.value = loggedIn &&
                    authRepository.getSubscriptions().data.roomsSubscription != null
            }
        }
    }

    fun consumeDeepLink() {
        pendingPayload = null
        _pendingDeepLink.value = null
        navigationArgs = null
    }

    fun trackScreen(screen: String?) {
        trackedScreen = screen
    }

    fun clearTrackedScreen() {
        trackedScreen = null
    }

    fun onEvent(event: MainEvent) {
        when (event) {
            ClearRoomsBadge -> roomsBadgeCleared.value = true
            // Back on a root tab the invitations are fetched again
            ResumedOutsideRoot -> refetchInvitations.value = true
        }
    }

    fun onRoomsSynced() {
        roomsBadgeCleared.value = false
        (syncCompleted as MutableLiveData).value = true
    }

    fun onError(message: String) {
        (errorEvent as MutableLiveData).value = message
    }

    fun navigate(destination: MainDestination) {
        (destinationEvent as MutableLiveData).value = destination
    }

    fun showStatusMessage(message: String) {
        _statusMessage.tryEmit(message)
    }

    /** A flexible update is offered when the store has one and allows it. */
    fun onUpdateInfo(info: AppUpdateInfo) {
        updateInfo = info
        _appUpdateType.value = AppUpdateType.FLEXIBLE.takeIf {
            info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(it)
        }
    }

    fun pendingUpdate(): AppUpdateInfo? = updateInfo

    fun onInstallStatus(status: Int) {
        installStatus.tryEmit(status)
    }

    /** The install status updates, shared in the caller's scope. */
    fun shareEvents(scope: CoroutineScope): SharedFlow<Int> =
        installStatus.shareIn(scope, SharingStarted.WhileSubscribed())

    /**
     * The activity's home view model (the first commit's shell: products, sections, features); the
     * activity links it on create, and the shell calls below go to it.
     */
    lateinit var homeViewModelLink: Lazy<home.MainViewModel>

    val homeViewModel: home.MainViewModel get() = homeViewModelLink.value

    fun refreshData() = homeViewModel.refreshData()

    val roomsBadgeCount: StateFlow<Int> get() = homeViewModel.roomsBadgeCount

    suspend fun hasCredentials(): Boolean = homeViewModel.hasCredentials()

    /** No class stays selected: the class state goes back to its empty class. */
    fun clearClassSelection() {
        homeViewModel.classesRepository.classState.value = app.state.Event(models.ClassModel())
    }
}
