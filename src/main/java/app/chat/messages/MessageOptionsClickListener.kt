package app.chat.messages

import android.view.View
import com.branelor.chat.ui.MessageOptionsBottomSheetDialog

/**
 * Routes a tapped option in the message options sheet to one MessageOption; viewId picks the row,
 * and any value above 3 falls through to SHARE.
 */
class MessageOptionsClickListener(
    val bottomSheetDialog: MessageOptionsBottomSheetDialog,
    val viewId: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (viewId) {
            0 -> {
                bottomSheetDialog.dismiss()
                bottomSheetDialog.onOptionSelected(MessageOption.TRANSLATE)
            }
            1 -> {
                // The same row toggles between FLAG and UNFLAG, depending on whether the sheet
                // says the message is already flagged.
                when (bottomSheetDialog.hasFlagged) {
                    true -> {
                        bottomSheetDialog.dismiss()
                        bottomSheetDialog.onOptionSelected(MessageOption.UNFLAG)
                    }
                    false -> {
                        bottomSheetDialog.dismiss()
                        bottomSheetDialog.onOptionSelected(MessageOption.FLAG)
                    }
                }
            }
            2 -> {
                bottomSheetDialog.dismiss()
                bottomSheetDialog.onOptionSelected(MessageOption.COPY)
            }
            3 -> {
                bottomSheetDialog.dismiss()
                // The sheet is dismissed before flagDetails is read; the option is REOPEN_TICKET
                // when the flag is resolved and CLOSE_TICKET otherwise.
                when (bottomSheetDialog.message.flagDetails.isResolved) {
                    true -> bottomSheetDialog.onOptionSelected(MessageOption.REOPEN_TICKET)
                    false -> bottomSheetDialog.onOptionSelected(MessageOption.CLOSE_TICKET)
                }
            }
            else -> {
                bottomSheetDialog.dismiss()
                bottomSheetDialog.onOptionSelected(MessageOption.SHARE)
            }
        }
    }
}
