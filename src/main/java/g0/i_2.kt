package g0

import androidx.compose.ui.Modifier

/** Compose's Modifier companion under the shrinker's name: [b] is the empty modifier. */
object i_2 {
    @JvmField
    val b: Modifier = Modifier
}
