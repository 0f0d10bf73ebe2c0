package com.bumptech.glide

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext

/**
 * More of the app's small null checks, kept under the name the shrinker gave them.
 */
object d_2 {
    // True for an id that is set: not null and above zero
    @JvmStatic
    fun j(value: Long?): Boolean = value != null && value > 0

    // Compose's stringResource(id) as compiled, with its composer: the string read through the
    // composition's context
    @JvmStatic
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun q(id: Int, composer: Composer): String = composer.consume(LocalContext).resources.getString(id)
}
