@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package N

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.fromToken
import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.runtime.ProvidableCompositionLocal

/**
 * material3's ColorScheme.kt members as the shrinker left them (its file class can't be named from
 * Kotlin): the theme's colour scheme local, and the colour of the active tab labels.
 */
object I_2 {
    @JvmField
    val a: ProvidableCompositionLocal<ColorScheme> = LocalColorScheme

    // TabRowDefaults.primaryContentColor: the primary tabs' active label token, as a packed colour.
    @JvmStatic
    fun c(colorScheme: ColorScheme): Long = colorScheme.fromToken(ColorSchemeKeyTokens.Primary).value.toLong()
}
