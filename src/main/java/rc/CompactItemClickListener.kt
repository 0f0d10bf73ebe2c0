package rc

import android.view.View
import vc.AnnouncementAttachments

/** Buttons of an announcement row: kind 0 downloads its files, 1 switches its translation. */
class CompactItemClickListener(
    val kind: Int,
    val adapter: AttachmentAdapter,
    val announcement: AnnouncementAttachments,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> adapter.downloadAll(announcement.files)
            else -> adapter.viewModel.translate(announcement)
        }
    }
}
