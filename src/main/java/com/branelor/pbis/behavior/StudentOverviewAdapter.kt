/*
 * Shows incentives as two-line rows of title and points; the caller replaces the whole list
 * through submit.
 */
package com.branelor.pbis.behavior

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ui.models.PbisIncentiveUI

/** Rows of the student overview: each incentive's title and points. */
class StudentOverviewAdapter : RecyclerView.Adapter<StudentOverviewAdapter.IncentiveHolder>() {

    private val items = ArrayList<PbisIncentiveUI>()

    class IncentiveHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val points: TextView = view.findViewById(android.R.id.text2)
    }

    /**
     * Copies the given list and redraws every row, so later changes to the caller's list show only
     * after the next submit; an empty list clears the rows.
     */
    fun submit(list: List<PbisIncentiveUI>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = IncentiveHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun onBindViewHolder(holder: IncentiveHolder, position: Int) {
        // The position is always within items because getItemCount reports its size.
        val item = items[position]
        holder.title.text = item.title
        holder.points.text = item.value.toString()
    }
}
