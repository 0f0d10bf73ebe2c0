package forms.rooms

import androidx.lifecycle.MutableLiveData
import app.flow.NavigationViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

/** State of a room's forms screen: the form counts its pending and completed tabs show. */
@HiltViewModel
class RoomsFormsViewModel @Inject constructor() : NavigationViewModel() {

    // Pending forms of the first tab; no value until the pending list has loaded
    val firstTabCount = MutableLiveData<Int>()

    // Completed forms of the second tab
    var secondTabCount = 0

    // Whether the open form can be submitted; the details screen sets it when the form opens
    private val _submittable = MutableStateFlow(false)
    val submittable: StateFlow<Boolean> = _submittable

    fun setSubmittable(value: Boolean) {
        _submittable.value = value
    }
}
