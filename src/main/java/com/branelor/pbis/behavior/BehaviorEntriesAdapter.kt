/*
 * Binds a mixed list of PbisNoteUI and PbisIncentiveUI entries into Android's two-line list row.
 * The type is checked per row at bind time, and any other type shows its toString on the first
 * line. Diffing compares whole entries by equality.
 */
package com.branelor.pbis.behavior

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ui.models.PbisIncentiveUI
import ui.models.PbisNoteUI

/** Rows of a behaviour list (activity records or student notes), two text lines per entry; a row tap goes to [onClick]. */
class BehaviorEntriesAdapter(private val onClick: (Any) -> Unit = {}) : ListAdapter<Any, BehaviorEntriesAdapter.EntryHolder>(DIFF) {

    class EntryHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(android.R.id.text1)
        val detail: TextView = view.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EntryHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    // A note shows its text over its date; an activity its name over its points.
    override fun onBindViewHolder(holder: EntryHolder, position: Int) {
        val entry = getItem(position)
        // The listener is reset on every bind, so a recycled row reports the entry now bound to it
        // rather than an earlier one.
        holder.itemView.setOnClickListener { onClick(entry) }
        when (val item = entry) {
            is PbisNoteUI -> {
                holder.text.text = item.body
                holder.detail.text = item.date
            }
            is PbisIncentiveUI -> {
                holder.text.text = item.title
                holder.detail.text = item.value.toString()
            }
            else -> holder.text.text = item.toString()
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Any>() {
            // Identity and content are both plain equality, so an entry whose fields change counts
            // as a different item: DiffUtil removes the old row and inserts a new one instead of
            // rebinding it in place.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
