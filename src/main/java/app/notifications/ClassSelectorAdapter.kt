/*
 * Shows classes as plain text rows in a RecyclerView, each labelled with the class's name.
 * ListAdapter diffs every submitted list with DIFF off the main thread. Rows that keep their id
 * are matched up, and they rebind only when the model differs by equals.
 */
package app.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import models.ClassModel

/** The classes the rooms menu's selector lists, by name; a click picks the class. */
class ClassSelectorAdapter(
    val onClassClick: (ClassModel) -> Unit,
) : ListAdapter<ClassModel, ClassSelectorAdapter.ClassViewHolder>(DIFF) {

    class ClassViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * simple_list_item_1 has a TextView as its root, so the cast holds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassViewHolder =
        ClassViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: ClassViewHolder, position: Int) {
        val classModel = getItem(position)
        holder.textView.text = classModel.name
        /**
         * A new listener is set on every bind, so a click always reports the class currently shown
         * in that row.
         */
        holder.textView.setOnClickListener { onClassClick(classModel) }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<ClassModel>() {
            // The same id means the same row, even if it moved. areContentsTheSame then decides
            // whether the row rebinds.
            override fun areItemsTheSame(oldItem: ClassModel, newItem: ClassModel) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ClassModel, newItem: ClassModel) = oldItem == newItem
        }
    }
}
