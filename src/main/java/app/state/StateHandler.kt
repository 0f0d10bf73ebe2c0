package app.state

/** A callback run with each state a screen observes. */
interface StateHandler : (Any?) -> Any?
