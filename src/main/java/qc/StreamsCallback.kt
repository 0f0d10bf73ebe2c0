package qc

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import androidx.navigation.fragment.findNavController
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.rooms.streams.ui.StreamsFragment

/**
 * The streams screen's callbacks; [kind] picks one: 0 asks for the notification permission from
 * the embedded prompt, 1 downloads every file of a stream item, 2 closes the screen when the
 * close event is true, any other kind closes it on back.
 */
class StreamsCallback(val fragment: StreamsFragment, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> fragment.activityLauncher.launch("android.permission.POST_NOTIFICATIONS")
            1 -> {
                val manager = fragment.requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                (value as List<*>).filterIsInstance<AttachmentUI>().forEach { file ->
                    manager.enqueue(
                        DownloadManager.Request(Uri.parse(file.url))
                            .setTitle(file.fileName)
                            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    )
                }
            }
            2 -> if (value == true) close()
            else -> close()
        }
        return Unit
    }

    // Leaves the screen: back in the navigation stack, or out of the activity at its start.
    private fun close() {
        if (!fragment.findNavController().navigateUp()) fragment.requireActivity().finish()
    }
}
