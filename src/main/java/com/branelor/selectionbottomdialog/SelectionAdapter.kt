package com.branelor.selectionbottomdialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.NamedId

/**
 * The selection sheet's rows: one checkable row per item, checked when it is in [checked]. The
 * checked items outlive a filtered list, so a search keeps the choice.
 */
class SelectionAdapter<T : NamedId>(
    private val singleSelection: Boolean,
    selected: Collection<NamedId>,
    private val onItemClick: (T) -> Unit
) : ListAdapter<T, SelectionAdapter.RowHolder>(SelectionDiff<T>()) {

    val checked: MutableSet<NamedId> = LinkedHashSet(selected)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val layout = if (singleSelection) android.R.layout.simple_list_item_single_choice
        else android.R.layout.simple_list_item_multiple_choice
        return RowHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false) as CheckedTextView)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = getItem(position)
        holder.row.text = item.name
        holder.row.isChecked = item in checked
        holder.row.setOnClickListener { onItemClick(item) }
    }

    /** Checks or unchecks [item]; the last checked item stays when [keepOne] is set. */
    fun toggle(item: T, keepOne: Boolean) {
        if (item in checked) {
            if (!keepOne || checked.size > 1) checked.remove(item)
        } else {
            checked.add(item)
        }
        notifyItemChanged(currentList.indexOf(item))
    }

    class RowHolder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)

    private class SelectionDiff<T : NamedId> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem.nameHash == newItem.nameHash

        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }
}
