package com.branelor.selectionbottomdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.model.NamedId
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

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
        val list = ListView(context)
        list.choiceMode = if (single) ListView.CHOICE_MODE_SINGLE else ListView.CHOICE_MODE_MULTIPLE
        val layout = if (single) android.R.layout.simple_list_item_single_choice else android.R.layout.simple_list_item_multiple_choice
        list.adapter = ArrayAdapter(context, layout, items.map { it.name })
        items.forEachIndexed { index, item -> list.setItemChecked(index, item in selected) }
        val checkedItems = { items.filterIndexed { index, _ -> list.isItemChecked(index) } }
        list.setOnItemClickListener { _, _, position, _ ->
            if (single) {
                if (items[position] in selected && !minOneSelected) onNoFilterSelected() else onSingleSelection(items[position])
                dismiss()
            } else {
                if (minOneSelected && checkedItems().isEmpty()) list.setItemChecked(position, true)
                onItemsChanged(checkedItems())
            }
        }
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
