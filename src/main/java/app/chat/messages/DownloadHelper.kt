package app.chat.messages

import android.os.ParcelFileDescriptor
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Writes the file at a url into the document the user picked, off the main thread, and reports whether it was saved. */
class DownloadHelper(private val scope: CoroutineScope) {
    fun save(url: String, descriptor: ParcelFileDescriptor?, onSaved: (Boolean) -> Unit) {
        scope.launch {
            val saved = withContext(Dispatchers.IO) {
                runCatching {
                    ParcelFileDescriptor.AutoCloseOutputStream(descriptor!!).use { output ->
                        URL(url).openStream().use { input -> input.copyTo(output) }
                    }
                }.isSuccess
            }
            onSaved(saved)
        }
    }
}
