package selection

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Keeps a selection list's state; changes go out to the screen through [events]. */
class SelectionViewModel : ViewModel() {
    val events = Events()

    /** The events sent to the screen, in order. */
    class Events {
        private val flow = MutableSharedFlow<SelectionChangedEvent>(extraBufferCapacity = 64)
        val events: SharedFlow<SelectionChangedEvent> = flow

        fun dispatch(event: SelectionChangedEvent) {
            flow.tryEmit(event)
        }
    }
}
