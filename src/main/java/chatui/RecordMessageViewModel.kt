package chatui

import android.media.MediaMetadataRetriever
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import livedata.MutableData

/** State of the record-audio sheet: whether it records or plays, and the recorded file. */
class RecordMessageViewModel : ViewModel() {
    val uiState = RecordingPlayer()

    // True while the user drags the seek bar, so playback progress leaves it alone
    val playbackState = MutableData(false)

    private val recording = MutableStateFlow(false)
    val audioRecordFlow: StateFlow<Boolean> = recording

    var recordedPath = ""
        private set

    // Length of the last recording in milliseconds, 0 when unknown
    var durationMs = 0L
        private set

    fun setRecording(isRecording: Boolean) {
        recording.value = isRecording
    }

    fun setPlaying(isPlaying: Boolean) {
        if (isPlaying) uiState.resume(recordedPath) else uiState.pause()
    }

    /** Takes [path] as the recording to play and reads its length. */
    fun getPlaybackInfo(path: String) {
        uiState.release()
        recordedPath = path
        durationMs = if (path.isEmpty()) 0L else try {
            MediaMetadataRetriever().run {
                try {
                    setDataSource(path)
                    val value = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
                    value
                } finally {
                    release()
                }
            }
        } catch (e: RuntimeException) {
            0L
        }
    }

    override fun onCleared() {
        uiState.release()
    }
}
