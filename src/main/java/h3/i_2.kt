/*
 * Another name for media3's WebVTT parser utilities, for this package.
 */
package h3

typealias i_2 = androidx.media3.extractor.text.webvtt.WebvttParserUtil
