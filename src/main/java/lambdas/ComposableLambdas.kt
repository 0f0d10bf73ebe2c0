@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

// A composable lambda remembered in the composer's slot table under the given key.
object ComposableLambdas {
    fun remembered(key: Int, block: Any, composer: Composer): ComposableLambda = composableLambda(composer, key, true, block)
}
