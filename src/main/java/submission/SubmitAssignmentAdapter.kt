/*
 * Lists the edited attachments as plain TextViews. The list is replaced wholesale through
 * setItems. A tap writes the row's position into the view model's selectedPosition.
 */
package submission

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.attachments.ui.models.AttachmentUI

/** Attachments of the submission being edited; tapping one opens its preview. */
class SubmitAssignmentAdapter(
    private val viewModel: SubmitAssignmentViewModel
) : RecyclerView.Adapter<SubmitAssignmentAdapter.ViewHolder>() {

    private var items: List<AttachmentUI> = emptyList()

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * A null list shows no rows; every row is redrawn because no diff is computed.
     */
    fun setItems(list: List<AttachmentUI>?) {
        items = list.orEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // An attachment with an empty file name, such as a link, shows its url instead.
        holder.text.text = item.fileName.ifEmpty { item.url }
        // The position is read when the tap happens, so it stays right after rows move; an unbound
        // holder gives -1, the same value selectedPosition uses for no selection.
        holder.text.setOnClickListener { viewModel.selectedPosition.value = holder.bindingAdapterPosition }
    }
}
