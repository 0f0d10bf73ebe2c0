@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package logmessages

import com.datadog.android.core.internal.persistence.file.FileMover
import java.io.File
import java.util.Locale

// Builds the log message for a file move step; kind picks the message (6 no source, 7 and 9 not a
// directory, 8 destination not created).
class FileMessage(private val file: File, private val kind: Int) : () -> String {
    override fun invoke(): String {
        val format = when (kind) {
            6 -> FileMover.INFO_MOVE_NO_SRC
            8 -> FileMover.ERROR_MOVE_NO_DST
            else -> FileMover.ERROR_MOVE_NOT_DIR
        }
        return String.format(Locale.US, format, file.path)
    }
}
