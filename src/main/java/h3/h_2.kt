/*
 * Another name for media3's WebVTT cue parser, for this package.
 */
package h3

typealias h_2 = androidx.media3.extractor.text.webvtt.WebvttCueParser
