/*
 * Names media3's CuesWithTiming, a group of subtitle cues with their timing.
 */
package app.subtitles

typealias CueBatch = androidx.media3.extractor.text.CuesWithTiming
