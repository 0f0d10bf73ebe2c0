package media.staff.list

import androidx.recyclerview.widget.RecyclerView
import com.branelor.media.staff.databinding.ItemStaffMemberBinding

/**
 * Holds the adapter so the click listener can be given it when binding.
 */
class StaffMemberViewHolder(
    val adapter: StaffMemberAdapter,
    val binding: ItemStaffMemberBinding
) : RecyclerView.ViewHolder(binding.root) {
}
