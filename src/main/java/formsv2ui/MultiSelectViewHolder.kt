package formsv2ui

import androidx.recyclerview.widget.RecyclerView
import formsv2model.SelectOption

/** Holds a multi-select question row and the options picked in it. */
class MultiSelectViewHolder(val binding: MultiSelectBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val selectedOptions = mutableListOf<SelectOption>()
}
