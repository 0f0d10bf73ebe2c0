package app.events

/** A callback run with each event a screen observes. */
interface EventHandler : (Any?) -> Any?
