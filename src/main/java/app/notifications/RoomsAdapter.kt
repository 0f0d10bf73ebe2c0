/*
 * Lists unread badges as text rows, one for each pair of class and badge type, labelled with the
 * type and its count. Diffing matches rows by that pair and rebinds a row when the badge differs
 * by equals. A click passes the badge along with the row's current adapter position.
 */
package app.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import badge.Badge

/**
 * The rooms menu's unread badges, one row per class and badge type with its count; a click gives
 * the badge and its position.
 */
class RoomsAdapter(
    val onBadgeClick: (Badge, Int) -> Unit,
) : ListAdapter<Badge, RoomsAdapter.BadgeViewHolder>(DIFF) {

    class BadgeViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeViewHolder =
        BadgeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: BadgeViewHolder, position: Int) {
        val badge = getItem(position)
        /**
         * The type name is lowercased and then capitalized. For example, STREAM with a count of 3
         * shows as "Stream (3)".
         */
        holder.textView.text = "${badge.badgeType.name.lowercase().replaceFirstChar { it.uppercase() }} (${badge.count})"
        /**
         * The position is read when the click happens, so later moves are reflected. During a
         * removal it can be RecyclerView.NO_POSITION.
         */
        holder.textView.setOnClickListener { onBadgeClick(badge, holder.bindingAdapterPosition) }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<Badge>() {
            // A class with badges of several types has one row per type.
            override fun areItemsTheSame(oldItem: Badge, newItem: Badge) =
                oldItem.classId == newItem.classId && oldItem.badgeType == newItem.badgeType
            override fun areContentsTheSame(oldItem: Badge, newItem: Badge) = oldItem == newItem
        }
    }
}
