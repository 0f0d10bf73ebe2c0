package com.bumptech.glide

/**
 * More of the app's small null checks, kept under the name the shrinker gave them.
 */
object d_2 {
    // True for an id that is set: not null and above zero
    @JvmStatic
    fun j(value: Long?): Boolean = value != null && value > 0
}
