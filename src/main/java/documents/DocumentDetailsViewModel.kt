package documents

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The document details screen's one-shot events. */
class DocumentDetailsViewModel : ViewModel() {
    private val _events = MutableSharedFlow<Any?>(extraBufferCapacity = 1)
    val events: SharedFlow<Any?> = _events
}
