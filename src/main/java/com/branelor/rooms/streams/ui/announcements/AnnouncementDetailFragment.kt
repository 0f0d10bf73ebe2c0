package com.branelor.rooms.streams.ui.announcements

import android.content.DialogInterface
import app.rooms.announcements.MessageOption
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import vc.AnnouncementAttachments

/**
 * The detail sheet of one class announcement, opened from the stream or by id alone (e.g. from a
 * push); [listener] hears when it closes.
 */
class AnnouncementDetailFragment : BottomSheetDialogFragment() {

    var announcementId: String? = null

    var studentName: String? = null

    var announcement: AnnouncementAttachments? = null

    var listener: MessageOption? = null

    /** Follows whether the announcement is shown; the close button turns it off before dismissing. */
    var controller: AnnouncementDetailController? = AnnouncementDetailController()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onAnnouncementClosed(false)
    }
}
