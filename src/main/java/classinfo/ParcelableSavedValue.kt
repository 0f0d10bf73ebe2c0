/*
 * ListAdapter of the class's teachers, where each row is a single TextView from item_thread_member
 * showing the first and last name. Lists passed to submitList are diffed off the main thread with
 * the given callback, so only changed rows rebind.
 */
package classinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.rooms.R
import models.TeacherModel

/** The teachers of the class on the class info screen, one row with the full name each. */
class ParcelableSavedValue(diffCallback: DiffUtil.ItemCallback<TeacherModel>) :
    ListAdapter<TeacherModel, ParcelableSavedValue.TeacherViewHolder>(diffCallback) {

    class TeacherViewHolder(val nameView: TextView) : RecyclerView.ViewHolder(nameView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeacherViewHolder =
        TeacherViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_thread_member, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: TeacherViewHolder, position: Int) {
        val teacher = getItem(position)
        /**
         * trim drops the stray space when one name part is empty: first "" and last "B" shows "B"
         * rather than " B".
         */
        holder.nameView.text = "${teacher.firstName} ${teacher.lastName}".trim()
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TeacherModel>() {
            // Rows with matching ids count as the same item, even if other fields changed.
            override fun areItemsTheSame(oldItem: TeacherModel, newItem: TeacherModel) = oldItem.id == newItem.id
            // Contents compare through TeacherModel's equals, and the row rebinds only when that
            // differs.
            override fun areContentsTheSame(oldItem: TeacherModel, newItem: TeacherModel) = oldItem == newItem
        }
    }
}
