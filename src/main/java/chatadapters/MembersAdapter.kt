/*
 * Shows chat thread members as rows, each a single TextView inflated from item_thread_member that
 * shows and announces the member's full name. Assigning data replaces the whole list and redraws
 * every row.
 */
package chatadapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.chat.R
import com.branelor.chat.ui.models.RecipientUI

/** The members of a chat thread, one row with the full name each. */
class MembersAdapter : RecyclerView.Adapter<MembersAdapter.MemberViewHolder>() {

    var data: List<RecipientUI> = emptyList()
        set(value) {
            field = value
            // This is a full refresh with no diffing, so one changed member still rebinds all
            // visible rows.
            notifyDataSetChanged()
        }

    class MemberViewHolder(val nameView: TextView) : RecyclerView.ViewHolder(nameView)

    /**
     * The cast holds only while item_thread_member's root is a TextView; any other root throws
     * ClassCastException here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder =
        MemberViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_thread_member, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val member = data[position]
        holder.nameView.text = member.fullName
        /**
         * The same name becomes the content description, so screen readers speak it.
         */
        holder.nameView.contentDescription = member.fullName
    }

    override fun getItemCount(): Int = data.size
}
