/*
 * Shows the recipient picker's rows as one TextView each, with the recipient's full name and a
 * selected state taken from the recipient. RecipientDiff matches rows by userId, so a recipient
 * whose data changes is redrawn in place rather than removed and re-added. Each bind attaches a
 * click listener that hands the recipient to SwitchedCallback together with this adapter.
 */
package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chat.messages.SwitchedCallback
import com.branelor.chat.R
import com.branelor.chat.ui.models.RecipientUI

/** The recipient picker's list; a tapped recipient is added to [viewModel]'s selection. */
class RecipientsAdapter(val viewModel: RecipientsViewModel) :
    ListAdapter<RecipientUI, RecipientsAdapter.RecipientViewHolder>(RecipientDiff) {

    class RecipientViewHolder(val nameView: TextView) : RecyclerView.ViewHolder(nameView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipientViewHolder =
        RecipientViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_thread_member, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: RecipientViewHolder, position: Int) {
        val recipient = getItem(position)
        holder.nameView.text = recipient.fullName
        /**
         * The selected state is set from the data on every bind, so a recycled row never keeps the
         * previous recipient's selection.
         */
        holder.nameView.isSelected = recipient.isSelected
        // The pick goes through the selection's limit check (SwitchedCallback 4).
        holder.nameView.setOnClickListener { SwitchedCallback(4, this).invoke(recipient) }
    }

    private object RecipientDiff : DiffUtil.ItemCallback<RecipientUI>() {
        /**
         * Rows with the same userId count as the same recipient, even if other fields differ;
         * areContentsTheSame then uses equals to decide whether that row needs rebinding.
         */
        override fun areItemsTheSame(oldItem: RecipientUI, newItem: RecipientUI) = oldItem.userId == newItem.userId
        override fun areContentsTheSame(oldItem: RecipientUI, newItem: RecipientUI) = oldItem == newItem
    }
}
