/*
 * Another name for media3's WebVTT cue info class, for this package.
 */
package h3

typealias c_2 = androidx.media3.extractor.text.webvtt.WebvttCueInfo
