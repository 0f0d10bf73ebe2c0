package font

import androidx.compose.ui.text.font.FontStyle

/** Compares font styles by their raw value (0 normal, 1 italic), as the inlined value class does. */
object FontStyles {
    fun matches(style: Int, other: Int): Boolean = style == other

    fun matches(style: Int, other: FontStyle): Boolean = style == other.value

    fun matches(style: FontStyle, other: Int): Boolean = style.value == other
}
