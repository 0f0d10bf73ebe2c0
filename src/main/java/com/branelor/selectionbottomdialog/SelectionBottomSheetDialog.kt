package com.branelor.selectionbottomdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.NamedId
import com.google.android.gms.internal.measurement.Q1_2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Bottom sheet listing "items" (NamedId) under "title" with "selected_items" checked. In single
 * selection a tap reports the item through [onSingleSelection] (or [onNoFilterSelected] when the
 * checked item is tapped again and none is required) and closes; otherwise each change goes to
 * [onItemsChanged] and the done button reports the checked items through [onMultipleSelection].
 */
class SelectionBottomSheetDialog<T : NamedId> : BottomSheetDialogFragment() {

    var onSingleSelection: (Any?) -> Unit = {}

    var onMultipleSelection: (Any?) -> Unit = {}

    var onItemsChanged: (Any?) -> Unit = {}

    var onNoFilterSelected: () -> Unit = {}

    /** The cancel/done row added over the sheet's bottom when it is shown (root in H, done button in I). */
    lateinit var doneBinding: Q1_2

    lateinit var binding: SelectionSheetBinding

    lateinit var adapter: SelectionAdapter<T>

    /** Multi-selection unless "single_selection" is set; searchable when "searchable" is set. */
    val config: SelectionConfig
        get() = SelectionConfig(!requireArguments().getBoolean("single_selection"), requireArguments().getBoolean("searchable"))

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val items = (args.getSerializable("items") as Array<out NamedId>?).orEmpty().toList() as List<T>
        val selected = (args.getSerializable("selected_items") as Array<out NamedId>?).orEmpty().toSet()
        val single = args.getBoolean("single_selection")
        val minOneSelected = args.getBoolean("min_one_selected")
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(context).apply { text = args.getString("title") })
        val etSearch = TextInputEditText(context)
        val tilSearch = TextInputLayout(context).apply { addView(etSearch); isVisible = false }
        root.addView(tilSearch)
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        binding = SelectionSheetBinding(root, tilSearch, etSearch, list)
        val checkedItems = { items.filter { it in adapter.checked } }
        adapter = SelectionAdapter(single, selected) { item ->
            if (single) {
                if (item in selected && !minOneSelected) onNoFilterSelected() else onSingleSelection(item)
                dismiss()
            } else {
                adapter.toggle(item, minOneSelected)
                onItemsChanged(checkedItems())
            }
        }
        list.adapter = adapter
        adapter.submitList(items)
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        if (!single) {
            root.addView(Button(context).apply {
                setText(android.R.string.ok)
                setOnClickListener {
                    onMultipleSelection(checkedItems())
                    dismiss()
                }
            })
        }
        return root
    }

    companion object {
        /**
         * Shows a multiple-selection sheet of [items] with [selectedFilters] checked; the done button
         * reports the checked items to [onFiltersSelected].
         */
        fun buildSelectionDialog(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<out NamedId>,
            selectedFilters: Array<out NamedId>,
            onFiltersSelected: (Any?) -> Unit
        ): SelectionBottomSheetDialog<NamedId> {
            val dialog = SelectionBottomSheetDialog<NamedId>()
            dialog.onMultipleSelection = onFiltersSelected
            dialog.arguments = Bundle().apply {
                putString("title", title)
                putSerializable("items", items)
                putSerializable("selected_items", selectedFilters)
            }
            dialog.show(fragmentManager, "javaClass")
            return dialog
        }
    }
}
