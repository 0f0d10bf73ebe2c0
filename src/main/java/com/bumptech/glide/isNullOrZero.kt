/*
 * True when the Int is null or exactly zero; negatives give false.
 */
package com.bumptech.glide

fun Int?.isNullOrZero(): Boolean = this == null || this == 0
