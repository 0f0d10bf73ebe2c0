package documents

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The document preview's state: the media position kept across player rebuilds, its events and UI state. */
class DocumentPreviewViewModel : ViewModel() {
    var lastPosition: Long = 0L

    private val _events = MutableSharedFlow<Any?>(extraBufferCapacity = 1)
    val events: SharedFlow<Any?> = _events

    private val _uiState = MutableLiveData<Any?>()
    val uiState: LiveData<Any?> = _uiState
}
