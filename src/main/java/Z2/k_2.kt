/*
 * Short alias for Media3's SubtitleParser.OutputOptions, which selects which parsed cues are
 * emitted.
 */
package Z2

typealias k_2 = androidx.media3.extractor.text.SubtitleParser.OutputOptions
