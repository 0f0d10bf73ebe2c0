/*
 * Wraps one MediaPlayer for the recorded file, reusing it while the same path plays and replacing
 * it for a new path. audioFlow turns true on start or resume, and false on pause, release or
 * completion.
 */
package chatui

import android.media.MediaPlayer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Plays back the recorded message; audioFlow is true while it plays. */
class RecordingPlayer {
    private var player: MediaPlayer? = null
    private var source = ""
    private val playing = MutableStateFlow(false)
    val audioFlow: StateFlow<Boolean> = playing

    /** Plays [path] from [progress] percent of its length. */
    fun playMediaPlayer(progress: Int, path: String) {
        if (path.isEmpty()) return
        // A different path releases the old player before the new one is prepared.
        val current = player?.takeIf { source == path } ?: MediaPlayer().also {
            release()
            try {
                it.setDataSource(path)
                it.prepare()
            } catch (e: Exception) {
                // The half-built player is freed before rethrowing; the old player is already gone
                // by then.
                it.release()
                throw e
            }
            it.setOnCompletionListener { playing.value = false }
            player = it
            source = path
        }
        // Progress is a percentage: 40 on a 30000 ms file seeks to 12000 ms. With no known
        // duration, playback starts where the player stands.
        if (current.duration > 0) current.seekTo(current.duration * progress / 100)
        current.start()
        playing.value = true
    }

    /** Resumes [path] where it was paused, or starts it. */
    fun resume(path: String) {
        val current = player?.takeIf { source == path }
        if (current == null) playMediaPlayer(0, path) else {
            current.start()
            playing.value = true
        }
    }

    fun pause() {
        // MediaPlayer.pause throws IllegalStateException in some states, so only a playing player
        // is paused.
        player?.takeIf { it.isPlaying }?.pause()
        playing.value = false
    }

    fun release() {
        player?.release()
        player = null
        source = ""
        playing.value = false
    }
}
