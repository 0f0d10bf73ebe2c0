package app.athletics.scores

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemScoreDummyBinding

/**
 * Gives click listeners the row's binding and the view model that owns calendar, clipboard and
 * share.
 */
class ScoreViewHolder(
    val binding: ItemScoreDummyBinding,
    val viewModel: AthleticsViewModel
) : RecyclerView.ViewHolder(binding.root)
