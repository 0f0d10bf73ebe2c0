/*
 * Another name for media3's WebVTT CSS style class, for this package.
 */
package h3

typealias b_2 = androidx.media3.extractor.text.webvtt.WebvttCssStyle
