/*
 * Gives media3's Util helper class a local name within this package.
 */
package app.media

typealias TimeMath = androidx.media3.common.util.Util
