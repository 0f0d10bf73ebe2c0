package forms.rooms

import androidx.lifecycle.MutableLiveData
import app.flow.NavigationViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** State of a room's forms screen: the form counts its pending and completed tabs show. */
@HiltViewModel
class RoomsFormsViewModel @Inject constructor() : NavigationViewModel() {

    // Pending forms of the first tab; no value until the pending list has loaded
    val firstTabCount = MutableLiveData<Int>()

    // Completed forms of the second tab
    var secondTabCount = 0
}
