package app.selectionbottomdialog

import android.text.Editable
import android.text.TextWatcher
import app.model.NamedId
import com.branelor.selectionbottomdialog.SelectionAdapter
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog

/**
 * kind 0: the selection sheet's search; shows the [items] whose name contains the typed text
 * (ignoring case), all of them when the text is blank.
 */
class SearchTextWatcher(
    private val kind: Int,
    private val items: List<NamedId>,
    private val dialog: SelectionBottomSheetDialog<*>
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    @Suppress("UNCHECKED_CAST")
    override fun afterTextChanged(s: Editable?) {
        if (kind != 0) return
        val query = s?.toString().orEmpty().trim()
        val shown = if (query.isEmpty()) items else items.filter { it.name.contains(query, ignoreCase = true) }
        (dialog.adapter as SelectionAdapter<NamedId>).submitList(shown)
    }
}
