package app.holders

import androidx.recyclerview.widget.RecyclerView

/** Row holder of a detail cell; the row's constraints are rebuilt on its binding's container. */
class DetailViewHolder(val binding: DetailCellBinding) : RecyclerView.ViewHolder(binding.root)
