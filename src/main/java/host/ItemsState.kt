package host

import androidx.compose.runtime.RecomposeScope

// The host's remembered state: the key last shown, the items drawn and the scope to invalidate.
class ItemsState {
    var currentKey: Any? = Any()
    var items: MutableList<AnimatedItem> = ArrayList()
    var scope: RecomposeScope? = null
}
