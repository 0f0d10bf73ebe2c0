/*
 * Replays one captured AnalyticsListener callback onto each listener a ListenerSet delivers to,
 * with kind choosing the callback and value and extra holding its arguments.
 */
package playback

import androidx.media3.common.Format
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener

/**
 * One analytics listener call with its captured arguments, selected by [kind].
 */
class AnalyticsEvent(
    private val eventTime: AnalyticsListener.EventTime,
    private val value: Any?,
    private val extra: Any?,
    private val kind: Int
) : ListenerSet.Event<AnalyticsListener> {

    /**
     * For callbacks that take one argument; extra stays null.
     */
    constructor(eventTime: AnalyticsListener.EventTime, value: Any?, kind: Int) : this(eventTime, value, null, kind)

    override fun invoke(listener: AnalyticsListener) {
        when (kind) {
            6 -> listener.onVideoCodecError(eventTime, value as Exception)
            14 -> listener.onVideoDecoderReleased(eventTime, value as String)
            // Any kind other than 6, 14 and 22 is dispatched as an audio input format change.
            22 -> listener.onVideoInputFormatChanged(eventTime, value as Format, extra as DecoderReuseEvaluation?)
            else -> listener.onAudioInputFormatChanged(eventTime, value as Format, extra as DecoderReuseEvaluation?)
        }
    }
}
