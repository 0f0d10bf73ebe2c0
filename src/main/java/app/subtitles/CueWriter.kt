package app.subtitles

// media3's SubtitleExtractor: the cue callback of its parse step stores and writes samples.
typealias CueWriter = androidx.media3.extractor.text.SubtitleExtractor

// The extractor's sample state is private, so it is reached by reflection.
private fun CueWriter.privateField(name: String): Any? =
    CueWriter::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

@Suppress("UNCHECKED_CAST")
val CueWriter.samples: MutableList<Any?>
    get() = privateField("samples") as MutableList<Any?>

val CueWriter.seekTimeUs: Long
    get() = privateField("seekTimeUs") as Long

/** Writes one encoded sample to the extractor's track output. */
fun CueWriter.output(sample: Any) {
    CueWriter::class.java.getDeclaredMethod("writeToOutput", sample.javaClass)
        .apply { isAccessible = true }.invoke(this, sample)
}
