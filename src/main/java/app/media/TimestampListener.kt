/*
 * Gives media3's binary-search seeker timestamp converter a local name; the suppressions allow
 * naming the hidden type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package app.media

typealias TimestampListener = androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter
