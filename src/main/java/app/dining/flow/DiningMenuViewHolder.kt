package app.dining.flow

import androidx.recyclerview.widget.RecyclerView
import app.menu.DiningMenu
import app.ui.binding.DiningMenuItemBinding

/** A day of the dining menu list: its date; the selected day is marked, a click selects it. */
class DiningMenuViewHolder(private val binding: DiningMenuItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindItem(item: DiningMenu, selectedMenu: DiningMenu?, onClick: (Any?) -> Any) {
        binding.attachmentName.text = "${item.dayOfWeek} ${item.month} ${item.dayOfMonth}"
        binding.root.isSelected = item.id == selectedMenu?.id
        binding.root.setOnClickListener { onClick(item) }
    }
}
