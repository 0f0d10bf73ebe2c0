package app.chat.messages

import android.view.View
import com.branelor.chat.ui.MessageFailedBottomSheetDialog

/**
 * Type 0 resends the message. Any other value deletes it.
 */
class MessageFailedClickListener(
    private val dialog: MessageFailedBottomSheetDialog,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                dialog.onResendMessageSelected()
                // Dismisses only after the selection has been handed off, so the dialog closes in
                // either case.
                dialog.dismiss()
            }
            else -> {
                dialog.onDeleteMessageSelected()
                dialog.dismiss()
            }
        }
    }
}
