package app.subtitles

/** Builds SubtitleExtractor's private Sample (start time and encoded cues) by reflection. */
fun EncodedSample(timeUs: Long, data: ByteArray): Any =
    Class.forName("androidx.media3.extractor.text.SubtitleExtractor\$Sample")
        .getDeclaredConstructor(Long::class.javaPrimitiveType, ByteArray::class.java)
        .apply { isAccessible = true }.newInstance(timeUs, data)
