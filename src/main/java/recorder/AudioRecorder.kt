package recorder

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import java.io.File

/** Records one voice message from the microphone into a new AAC file in the app's cache. */
class AudioRecorder(context: Context) {
    val filePath: String = File(context.cacheDir, "audio_message_${System.currentTimeMillis()}.m4a").absolutePath

    private val recorder: MediaRecorder =
        if (Build.VERSION.SDK_INT >= 31) MediaRecorder(context) else @Suppress("DEPRECATION") MediaRecorder()

    private var recording = false

    fun startRecording() {
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        recorder.setOutputFile(filePath)
        recorder.prepare()
        recorder.start()
        recording = true
    }

    // A recorder stopped right after starting has no data; the file is then left empty
    fun stopRecording() {
        if (recording) {
            recording = false
            try {
                recorder.stop()
            } catch (e: RuntimeException) {
                File(filePath).delete()
            }
        }
        recorder.release()
    }
}
