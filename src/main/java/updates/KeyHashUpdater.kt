package updates

import androidx.compose.runtime.Composer

// Remembers the node's key hash and writes it to the node.
object KeyHashUpdater {
    fun <T> update(hash: Int, composer: Composer, value: Int, block: T.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, block)
    }
}
