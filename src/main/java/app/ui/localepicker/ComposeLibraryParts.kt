package app.ui.localepicker

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import N.C1_2

/*
 * Library members the locale picker's composables call as compiled code does, with an explicit
 * composer (the shrinker's names, and Compose-plugin signatures no Kotlin declaration has).
 */

// material3 Text(text, textAlign, style) with its composer; every other parameter keeps the
// library's default (bits 1..16 of the defaults mask, less those of the values given).
fun Text(text: String, textAlign: TextAlign? = null, style: TextStyle? = null, composer: Composer) {
    var defaults = 131070
    if (textAlign != null) defaults = defaults and (1 shl 9).inv()
    if (style != null) defaults = defaults and (1 shl 16).inv()
    C1_2.b(
        text, null, 0L, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null, style, composer,
        0, 0, defaults,
    )
}

// Typography's text styles under the shrinker's field names, in the order the class declares them
val Typography.d: TextStyle get() = headlineLarge
val Typography.f: TextStyle get() = headlineSmall
val Typography.i: TextStyle get() = titleSmall
