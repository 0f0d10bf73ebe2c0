/*
 * q_2 is another name for media3's Format; the two are interchangeable.
 */
package i2

typealias q_2 = androidx.media3.common.Format
