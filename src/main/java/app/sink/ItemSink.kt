/*
 * Media3's Consumer of any value, used here as ItemSink.
 */
package app.sink

typealias ItemSink = androidx.media3.common.util.Consumer<Any>
