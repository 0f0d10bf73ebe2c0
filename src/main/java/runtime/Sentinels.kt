/*
 * Exposes Composer.Empty, the marker rememberedValue returns when nothing is stored.
 */
package runtime

import androidx.compose.runtime.Composer

object Sentinels {
    val empty: Any get() = Composer.Empty
}
