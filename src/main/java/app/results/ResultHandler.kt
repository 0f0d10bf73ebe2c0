package app.results

/** A callback run with each result a screen observes. */
interface ResultHandler : (Any?) -> Any?
