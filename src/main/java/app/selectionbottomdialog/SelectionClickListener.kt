package app.selectionbottomdialog

import android.view.View
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog

/** The selection sheet's row buttons: kind 1 (done) reports the checked items and closes; kind 0 (cancel) closes. */
class SelectionClickListener(private val dialog: SelectionBottomSheetDialog<*>, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 1) dialog.onMultipleSelection(dialog.adapter.checked.toList())
        dialog.dismiss()
    }
}
