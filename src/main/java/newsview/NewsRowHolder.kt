package newsview

import databinding.ItemNewsBinding

/** The news article row holder, built from its binding. */
typealias NewsViewHolder = news.NewsViewHolder

fun NewsViewHolder(binding: ItemNewsBinding): NewsViewHolder = news.NewsViewHolder(binding.root)
