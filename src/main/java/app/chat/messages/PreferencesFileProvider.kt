package app.chat.messages

import androidx.lifecycle.ViewModelStoreOwner
import java.io.File

class PreferencesFileProvider(
    private val src: () -> Any?,
    private val type: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (type) {
            // Calls the source only for its side effect and always reports true.
            27 -> {
                src()
                true
            }
            28 -> {
                val file = src() as File
                // Only the file extension is checked; "a.preferences_pb" passes, while "a.pb"
                // throws.
                if (file.extension != "preferences_pb") {
                    val message = "File extension for file: " + file +
                        " does not match required extension for Preferences file: preferences_pb"
                    throw IllegalStateException(message.toString())
                }
                file
            }
            else -> src() as ViewModelStoreOwner
        }
    }
}
