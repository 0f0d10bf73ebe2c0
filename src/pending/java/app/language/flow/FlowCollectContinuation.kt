package app.language.flow

import app.binding.FragmentBinding
import app.event.BindingEvent

internal suspend fun CacheStore.collectRequest(request: FragmentBinding) {
    // Wraps the request in a BindingEvent and hands it to the flow's g call, suspending until it
    // returns.
    flow.g(BindingEvent(request))
}
