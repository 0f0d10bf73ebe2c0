package forms.rooms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.flow.NavigationViewModel
import com.branelor.forms.ui.models.FormItemUI
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject
import models.FormQuestion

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

    // The form the details screen has open
    var formItem: FormItemUI? = null

    // True while the open form's questions load or its answers are sent
    val isLoading = MutableStateFlow(false)

    // The open form's questions, in the order the details list shows them
    val items = MutableStateFlow<List<FormQuestion>>(emptyList())

    // Emits when answers change in place, so every row of the list is drawn again
    val eventFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    // Whether the submit button is enabled; follows submittable
    val eventQueueFlow: LiveData<Boolean> = submittable.asLiveData()
}
