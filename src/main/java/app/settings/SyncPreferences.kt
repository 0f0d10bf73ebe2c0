package app.settings

import app.state.BaseState

class SyncPreferences : BaseState() {

    /**
     * Empty text and a zero lastSync are the defaults before any sync.
     */
    var text: String = ""

    var lastSync: Long = 0L

    var enabled: Boolean = true
}
