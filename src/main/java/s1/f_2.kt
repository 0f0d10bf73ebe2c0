/*
 * Gives AndroidX's Insets class the name f_2 within package s1.
 */
package s1

typealias f_2 = androidx.core.graphics.Insets
