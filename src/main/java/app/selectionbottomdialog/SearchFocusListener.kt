package app.selectionbottomdialog

import android.view.View
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** kind 0: focusing the selection sheet's search field expands the sheet, so the keyboard leaves the list visible. */
class SearchFocusListener(private val kind: Int, private val dialog: SelectionBottomSheetDialog<*>) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (kind == 0 && hasFocus) {
            (dialog.dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
