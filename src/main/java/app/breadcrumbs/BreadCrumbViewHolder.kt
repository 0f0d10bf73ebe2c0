package app.breadcrumbs

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.listeners.GetFormV2BrandUseCase
import app.support.MultiServiceHelper

/**
 * Separator, tag and color are copied at creation, so later adapter changes reach only new
 * holders.
 */
class BreadCrumbViewHolder(
    val binding: MultiServiceHelper,
    val separator: String,
    val tag: String?,
    val defaultColor: Int,
    val listener: GetFormV2BrandUseCase
) :
    RecyclerView.ViewHolder(binding.primary as ConstraintLayout)
