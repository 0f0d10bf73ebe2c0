@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package outline

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode

/**
 * The shared tail of a node's key-hash update: remember the new hash, then apply it to the node.
 */
internal object ComposerOutline {
    @JvmStatic
    fun updateKeyHash(remembered: Int, composer: Composer, applied: Int, block: ComposeUiNode.(Int) -> Unit) {
        composer.updateRememberedValue(remembered)
        composer.apply(applied, block)
    }
}
