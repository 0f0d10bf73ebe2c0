package app.questionnaire.holder

import androidx.recyclerview.widget.RecyclerView
import app.forms.details.FormDetailsViewModel
import views.BannerBinding

/**
 * Takes the view model without storing it; only the binding is kept.
 */
class BannerViewHolder(
    val binding: BannerBinding,
    viewModel: FormDetailsViewModel,
) : RecyclerView.ViewHolder(binding.root)
