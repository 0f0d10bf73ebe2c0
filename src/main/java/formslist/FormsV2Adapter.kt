package formslist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.media.formsv2.details.models.FormV2UI
import viewbinding.ItemFormBinding

class FormsV2Adapter(
    val viewModel: FormsV2ListViewModel
) : PagingDataAdapter<FormV2UI, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<FormV2UI>() {
            // Identity is the form id, so a changed form with the same id is updated in place.
            override fun areItemsTheSame(oldItem: FormV2UI, newItem: FormV2UI): Boolean =
                oldItem.id == newItem.id

            // Relies on FormV2UI equality to decide whether the row must be rebound.
            override fun areContentsTheSame(oldItem: FormV2UI, newItem: FormV2UI): Boolean =
                oldItem == newItem
        }
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates FormViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FormViewHolder).apply {
            // getItem returns null for placeholders, and then the row is left unbound.
            getItem(position)?.let { item ->
                binding.container.setOnClickListener {
                    // Opens details with sourceNewForm false, since this comes from the existing
                    // list.
                    adapter.viewModel.navigate(ToFormDetailsAction(item, false))
                }
                binding.textView.text = item.name
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemFormBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FormViewHolder(this, binding)
    }

}
