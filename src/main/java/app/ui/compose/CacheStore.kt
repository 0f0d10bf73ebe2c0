package app.ui.compose

/** Whether the screen's cached content has been set up and may be shown. */
class CacheStore {
    @JvmField
    var ready = false
}
