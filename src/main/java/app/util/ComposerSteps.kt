@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package app.util

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.RecomposeScope

// The composer steps the inlined composables take under ComposerImpl's own (private) names, done
// through the Composer's public members.

fun Composer.isSkipping(): Boolean = skipping

val Composer.keyHash: Int
    get() = compoundKeyHash

fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap

fun Composer.recomposeScope(): RecomposeScope? = recomposeScope

// A plain group (kind 0, no data) is a replaceable group; an object key makes it movable.
fun Composer.startGroup(key: Int, objectKey: Any?, kind: Int, data: Any?) {
    if (objectKey == null) startReplaceableGroup(key) else startMovableGroup(key, objectKey)
}

// Closes the node (isNode) or the innermost group.
fun Composer.end(isNode: Boolean) {
    if (isNode) endNode() else endReplaceGroup()
}
