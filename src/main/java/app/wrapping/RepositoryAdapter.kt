package app.wrapping

/** Adapts the repository or service in [source] to the repository callers read through. */
class RepositoryAdapter(val source: Any?)
