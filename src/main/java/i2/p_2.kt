/*
 * p_2 is another name for media3's Format.Builder, the same type.
 */
package i2

typealias p_2 = androidx.media3.common.Format.Builder
