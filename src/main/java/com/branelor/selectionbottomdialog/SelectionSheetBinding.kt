package com.branelor.selectionbottomdialog

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** Views of the selection sheet: the search field (hidden unless searchable) and the item list. */
class SelectionSheetBinding(
    private val root: LinearLayout,
    val tilSearch: TextInputLayout,
    val etSearch: TextInputEditText,
    val rvItems: RecyclerView
) : ViewBinding {
    override fun getRoot(): LinearLayout = root
}
