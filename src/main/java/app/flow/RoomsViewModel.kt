package app.flow

import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state.AppPreferences
import app.state.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Activity-wide rooms state: whether the rooms app is shown, its sync, and the selected room. */
@HiltViewModel
class RoomsViewModel @Inject constructor(private val preferences: AppPreferences) : ViewModel() {

    // Starts from the stored choice, true for the rooms view
    private val _roomsState = MutableStateFlow(preferences.isRoomsView)
    val roomsState: StateFlow<Boolean> = _roomsState.asStateFlow()

    // null until a refresh ran, true while it runs
    private val _syncState = MutableStateFlow<Boolean?>(null)
    val syncState: StateFlow<Boolean?> = _syncState.asStateFlow()

    private val _enabled = MutableStateFlow(true)
    val enabled: StateFlow<Boolean> = _enabled.asStateFlow()

    private val _roomSelected = MutableLiveData<Event<String>>()
    val roomSelected: LiveData<Event<String>> = _roomSelected

    fun setRoomsView(isRoomsView: Boolean) {
        preferences.preferences.edit { putBoolean("is_rooms_view", isRoomsView) }
        _roomsState.value = isRoomsView
    }

    /** Screens that must not be left mid-task turn the app switch off. */
    fun setEnabled(enabled: Boolean) {
        _enabled.value = enabled
    }

    fun selectRoom(roomId: String) {
        _roomSelected.value = Event(roomId)
    }

    private val _refreshRequests = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    /** Requests for the rooms screens to sync their rooms again; true forces a reload. */
    val refreshRequests: SharedFlow<Boolean> = _refreshRequests

    fun refreshRooms(force: Boolean) {
        _refreshRequests.tryEmit(force)
    }

    /** Set when the rooms screens ask for the translation onboarding; the shell shows it and leaves rooms. */
    val dialogFlagState = MutableStateFlow(false)

    /** Whether the shell shows the rooms product; the section collector keeps it in step. */
    val isRoomsSelected = MutableStateFlow(false)

    /** Set by the rooms screen while its sync runs. */
    fun setSyncing(syncing: Boolean) {
        _syncState.value = syncing
    }
}
