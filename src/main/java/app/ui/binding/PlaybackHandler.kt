package app.ui.binding

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import app.runtime.MultiTaskHandler

/**
 * Plays one audio file at a time and reports its progress (in percent) and its end to the listener.
 */
open class PlaybackHandler(private val context: Context) {
    private var player: MediaPlayer? = null
    private var listener: MultiTaskHandler? = null
    private val handler = Handler(Looper.getMainLooper())

    /** The file or URL now loaded, null when nothing is. */
    var source: String? = null
        private set

    val isPlaying: Boolean
        get() = player?.isPlaying == true

    private val progressTick = object : Runnable {
        override fun run() {
            val current = player ?: return
            if (current.duration > 0) {
                listener?.updateProgress(current.currentPosition * 100 / current.duration)
            }
            if (current.isPlaying) handler.postDelayed(this, 200)
        }
    }

    fun setListener(listener: MultiTaskHandler) {
        this.listener = listener
    }

    /** Starts [path] from [progress] percent; a different file than the loaded one is loaded first. */
    fun play(path: String, progress: Int = 0) {
        val current = player?.takeIf { source == path } ?: MediaPlayer().also {
            release()
            it.setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
            try {
                it.setDataSource(context, android.net.Uri.parse(path))
                it.prepare()
            } catch (e: Exception) {
                it.release()
                throw e
            }
            it.setOnCompletionListener {
                handler.removeCallbacks(progressTick)
                listener?.updateProgress(0)
                (listener?.tertiary as? callbacks.CompletionCallback)?.onCompleted()
            }
            player = it
            source = path
        }
        if (current.duration > 0) current.seekTo(current.duration * progress / 100)
        current.start()
        handler.post(progressTick)
    }

    fun pause() {
        player?.pause()
        handler.removeCallbacks(progressTick)
    }

    fun release() {
        handler.removeCallbacks(progressTick)
        player?.release()
        player = null
        source = null
    }
}
