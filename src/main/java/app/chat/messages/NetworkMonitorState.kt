package app.chat.messages

import app.state.Event
import app.state.SuccessState
import app.state.UiResultEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import network.NetworkMonitor

/** The connection as the shell's screen tracking reads it: an event whose success holds whether the network is up. */
val NetworkMonitor.state: StateFlow<UiResultEvent>
    get() = MutableStateFlow(Event(SuccessState(isOnline.value)))
