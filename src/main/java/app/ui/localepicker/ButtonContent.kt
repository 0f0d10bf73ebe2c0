@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui.localepicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.style.TextAlign

/**
 * Mode 0 centres the label and applies a theme typography style; any other mode shows the same
 * label with default styling.
 */
class ButtonContent(private val mode: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // With no parameter changes and a composer able to skip, the previous output is
                // reused instead of recomposing the label.
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(
                        com.bumptech.glide.d_2.q(R.string.common_save, composer),
                        textAlign = TextAlign.Center,
                        style = composer.consume(LocalTypography).d,
                        composer = composer,
                    )
                }
            }

            else -> {
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(
                        com.bumptech.glide.d_2.q(R.string.common_save, composer),
                        composer = composer,
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Shared instances, so callers pass the same lambda object across recompositions and
         * parameter comparisons stay equal.
         */
        val Default = ButtonContent(0)
        val Alternate = ButtonContent(1)
    }
}
