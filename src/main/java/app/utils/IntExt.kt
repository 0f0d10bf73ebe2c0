/*
 * Tells whether an Int is exactly zero; all other values give false.
 */
package app.utils

fun Int.isZero(): Boolean = this == 0
