package app.student.notes

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.IncentiveRowItemBinding
import databinding.RedeemableRewardItemBinding
import forms.detail.DiffCallback
import kotlin.math.absoluteValue
import ui.models.PbisIncentiveUI as PbisIncentiveItem
import ui.models.RedeemableRewardUI as RedeemableRewardItem
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

// viewType 0 shows incentives, any other value shows redeemable rewards.
class BehaviorItemAdapter(
    callback: DiffUtil.ItemCallback<*>,
    val viewType: Int
) : ListAdapter<Any, RecyclerView.ViewHolder>(callback as DiffUtil.ItemCallback<Any>) {

    companion object {

        @JvmField
        val incentiveDiffCallback = DiffCallback<PbisIncentiveItem>(13)

        @JvmField
        val rewardDiffCallback = DiffCallback<RedeemableRewardItem>(15)
    }

    /**
     * The adapter-level viewType decides the holder, not the per-item viewType argument, so every
     * row in one adapter uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> IncentiveViewHolder(
                IncentiveRowItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> RewardViewHolder(RedeemableRewardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.viewType) {
            0 -> with((holder as IncentiveViewHolder).binding) {
                // Items are cast by the adapter's mode, so an adapter in mode 0 must be fed only
                // PbisIncentiveItem and any other mode only RedeemableRewardItem, or the cast
                // throws.
                val model = getItem(position) as PbisIncentiveItem

                timeAgo.setText(model.createdAt)

                // Reward and negative entries use the absolute value as the plural quantity, since
                // getQuantityString needs a non-negative count to pick a form. A type outside the
                // three listed leaves the points text unchanged from the recycled row.
                when (model.type) {

                    "INCENTIVE_REWARD" -> points.setText(
                        points.resources.getQuantityString(
                            2131886098, model.value.absoluteValue,
                            model.value.absoluteValue
                        )
                    )
                    "INCENTIVE_POSITIVE" -> points.setText(
                        points.resources.getQuantityString(
                            2131886094, model.value,
                            model.value
                        )
                    )
                    "INCENTIVE_NEGATIVE" -> points.setText(
                        points.resources.getQuantityString(
                            2131886089, model.value.absoluteValue,
                            model.value.absoluteValue
                        )
                    )


                }
                title.setText(model.title)

            }
            else -> with((holder as RewardViewHolder).binding) {
                val model = getItem(position) as RedeemableRewardItem
                with(icon) {
                    // Enabled and disabled rows share one disabled colour for icon tint, name and
                    // value, so a reward the student cannot afford reads as greyed out throughout.
                    setColorFilter(
                        ContextCompat.getColor(
                            context,
                            if (model.isEnabled) 2131099709
                            else 2131099798
                        )
                    )

                    com.bumptech.glide.Glide.with(icon.context).load(model.icon).centerCrop().into(this)

                }
                with(name) {
                    setText(model.name)
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            if (model.isEnabled) 2131099733
                            else 2131099798
                        )
                    )
                }
                // The point count is passed twice: once to pick the plural form and once as the
                // format argument.
                with(value) {
                    setText(
                        resources.getQuantityString(
                            2131886097,
                            model.value,
                            model.value
                        )
                    )
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            if (model.isEnabled) 2131099799
                            else 2131099798
                        )
                    )
                }

            }
        }

    }
}
