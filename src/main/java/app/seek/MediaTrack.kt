/*
 * Media3's FLAC stream metadata type, known here as MediaTrack.
 */
package app.seek

typealias MediaTrack = androidx.media3.extractor.FlacStreamMetadata
