/*
 * Names a Compose Applier of any node type NodeApplier.
 */
package runtime

import androidx.compose.runtime.Applier

typealias NodeApplier = Applier<*>
