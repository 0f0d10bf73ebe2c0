package app.student.notes

import databinding.IncentiveRowItemBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ViewHolderBase

/** One incentive row of the behavior screen's list. */
class IncentiveViewHolder(val binding: IncentiveRowItemBinding) : ViewHolderBase(binding.root)
