package app.language.flow

internal suspend fun collectElement(element: CachedResource?) {
    // A null element throws NullPointerException here instead of being skipped.
    element!!.load()
}
