package observers

import androidx.lifecycle.Observer
import app.state.Event

/** Observes one-shot events: [onEvent] gets each event's content once. */
class BindingObserverCallback<T>(private val onEvent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let(onEvent)
    }
}
