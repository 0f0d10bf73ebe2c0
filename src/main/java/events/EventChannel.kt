package events

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

/** A screen's state store: its handlers run one at a time under [mutex] and set [state]. */
class EventChannel(initial: Any?) {
    val mutex = Mutex()
    val state = MutableStateFlow(initial)
}
