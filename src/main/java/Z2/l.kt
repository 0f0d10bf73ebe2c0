/*
 * Short alias for Media3's SubtitleParser, which turns subtitle bytes into cues.
 */
package Z2

typealias l = androidx.media3.extractor.text.SubtitleParser
