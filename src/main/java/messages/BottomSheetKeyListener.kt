package messages

import android.content.DialogInterface
import android.view.KeyEvent
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class BottomSheetKeyListener(
    private val sheet: NotificationCenterMessagesBottomSheet,
    private val dialog: BottomSheetDialog
) : DialogInterface.OnKeyListener {
    override fun onKey(dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only the back key is handled, and it is consumed on ACTION_UP; returning false lets
        // ACTION_DOWN and other keys through.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            when (event.action) {
                KeyEvent.ACTION_UP -> {
                    // The dialog is dismissed only when the navigation controller call returns
                    // false.
                    if (!sheet.navController.popBackStack()) {
                        dialog.dismiss()
                    }
                    true
                }
                else -> {
                    false
                }
            }
        } else {
            false
        }
    }
}
