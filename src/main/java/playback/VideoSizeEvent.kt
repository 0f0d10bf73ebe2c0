package playback

import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.ListenerSet

/**
 * Tells a player listener that the video size changed to [videoSize].
 */
class VideoSizeEvent(private val videoSize: VideoSize) : ListenerSet.Event<Player.Listener> {

    override fun invoke(listener: Player.Listener) {
        listener.onVideoSizeChanged(videoSize)
    }
}
