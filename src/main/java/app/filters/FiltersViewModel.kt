package app.filters

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State of the filters dialog: the selected filter id (null when none) and the clear events.
 */
class FiltersViewModel : ViewModel() {
    val mutableSelectedFilterId = MutableStateFlow<Long?>(null)
    val selectedFilterId: StateFlow<Long?> = mutableSelectedFilterId.asStateFlow()

    val events = MutableSharedFlow<Any>()
}
