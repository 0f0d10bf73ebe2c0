package app.student.notes

import databinding.RedeemableRewardItemBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ViewHolderBase

/** One redeemable reward row of the behavior screen's list. */
class RewardViewHolder(val binding: RedeemableRewardItemBinding) : ViewHolderBase(binding.root)
