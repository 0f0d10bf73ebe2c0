package staff.detail

import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.branelor.media.staff.ui.model.StaffMemberUI
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The staff member shown in the detail sheet (from the sheet's "staffMember" argument), its contact
 * actions, and the intent an action asks the sheet to start (null once handled).
 */
@HiltViewModel
class StaffDetailViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {

    internal val _staffMemberState = MutableStateFlow<StaffMemberUI?>(null)
    val staffMember = _staffMemberState.asStateFlow()

    // String resource of the contact type (website, mobile, e-mail) to its value
    var contactList: HashMap<Int, String>? = null
    val actions: HashMap<Int, String>? get() = contactList

    internal val _intentState = MutableStateFlow<Intent?>(null)
    val intentState = _intentState.asStateFlow()

    // Contact actions that failed to start, for the sheet to report
    private val _staffErrors = MutableSharedFlow<StaffError>(extraBufferCapacity = 1)
    val staffErrors = _staffErrors.asSharedFlow()

    fun reportError(error: Throwable) {
        _staffErrors.tryEmit(StaffError(error))
    }

    init {
        viewModelScope.launch {
            populateStaffContactDetails(savedStateHandle.get<StaffMemberUI>("staffMember"))
        }
    }

    fun emitIntent(intent: Intent?) {
        viewModelScope.launch {
            if (intent != null) handleStaffIntent(intent) else _intentState.emit(null)
        }
    }
}
