package codecs

import android.media.MediaCodecInfo

/** The device's codec list, as the decoder lookup reads it. */
interface CodecListSource {
    fun getCodecCount(): Int

    fun getCodecInfoAt(index: Int): MediaCodecInfo

    fun secureDecodersExplicit(): Boolean

    fun isFeatureSupported(feature: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean

    fun isFeatureRequired(feature: String?, mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean
}
