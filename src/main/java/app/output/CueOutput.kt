package app.output

import androidx.media3.extractor.text.CuesWithTiming

// The list builder that SubtitleParser's legacy-subtitle parse collects each cue batch into.
typealias CueOutput = com.google.common.collect.ImmutableList.Builder<CuesWithTiming>

fun CueOutput.onCues(batch: CuesWithTiming) {
    add(batch)
}
