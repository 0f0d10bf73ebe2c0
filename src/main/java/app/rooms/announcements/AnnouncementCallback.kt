package app.rooms.announcements

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.fragment.findNavController
import announcements.AnnouncementAttachments
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment

/**
 * Handles taps on file attachments in the announcement detail screen.
 */
class AnnouncementCallback(private val fragment: AnnouncementDetailFragment) :
    Function1<AttachmentUI, Unit> {

    /**
     * Closes the detail view, then opens the attachment viewer at the tapped file.
     */
    override fun invoke(action: AttachmentUI) {
        fragment.close()
        val attachments =
            fragment.viewModel.announcement.value as AnnouncementAttachments?
        val files = attachments?.attachments ?: emptyList()
        // The position is -1 when the tapped item is not in the list.
        val index = files.indexOf(action)
        val navigator = fragment.findNavController()
        // The keys attachments, position and download_button_enabled are what the attachment
        // screen reads from this bundle.
        val bundle = Bundle().apply {
            putParcelableArray(
                "attachments",
                files.toTypedArray() as Array<Parcelable>
            )
            putInt("position", index)
            putBoolean("download_button_enabled", true)
        }
        navigator.navigate(
            R.id.attachmentFragment,
            bundle,
            null,
            null
        )
    }

    /**
     * Reports a result and closes only when the flag is true; false does nothing.
     */
    fun invoke(files: Boolean) {
        if (files) {
            fragment.resultListener?.onResult(true)
            fragment.close()
        }
    }
}
