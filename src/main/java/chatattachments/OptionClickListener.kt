package chatattachments

import android.view.View
import com.branelor.chat.ui.attachments.AttachmentOptionsBottomSheetDialog

/**
 * Clicks of the attachment options sheet: 1 reports the message, 3 removes the user's flag; the
 * others (0 the read-only label, 2 the disabled report, 4 cancel, 5 close) only close the sheet.
 */
class OptionClickListener(
    private val dialog: AttachmentOptionsBottomSheetDialog,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            1 -> dialog.actionListener?.bottomSheetReportMessageEvent(dialog.message)
            3 -> dialog.actionListener?.bottomSheetRetractReportEvent(dialog.message)
        }
        dialog.dismiss()
    }
}
