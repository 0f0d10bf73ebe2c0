package app.helpers

import androidx.media3.common.text.Cue

/** Encodes a cue list with its duration into the bytes of one subtitle sample. */
object CueEncoder {
    private val encoder = androidx.media3.extractor.text.CueEncoder()

    fun encode(cues: List<Cue>, durationUs: Long): ByteArray = encoder.encode(cues, durationUs)
}
