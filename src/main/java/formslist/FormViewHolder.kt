package formslist

import androidx.recyclerview.widget.RecyclerView
import viewbinding.ItemFormBinding

/**
 * Keeps a reference to the adapter so item clicks can reach its view model.
 */
class FormViewHolder(
    val adapter: FormsV2Adapter,
    val binding: ItemFormBinding
) :
    RecyclerView.ViewHolder(binding.root) {
}
