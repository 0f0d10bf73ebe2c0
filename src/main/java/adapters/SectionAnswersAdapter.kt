/*
 * Keeps three copies of the file list in step on each removal: the adapter's own list, the view
 * model's attachments entry at position, and the loaded answer of the question at that position.
 */
package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.forms.details.FormDetailsViewModel
import com.branelor.attachments.ui.models.AttachmentUI

/**
 * The files attached to the file-upload question at [position]; tapping a file removes it from the
 * question's answer.
 */
class SectionAnswersAdapter(
    val viewModel: FormDetailsViewModel,
    val position: Int,
) : ListAdapter<AttachmentUI, SectionAnswersAdapter.FileHolder>(FileDiff) {

    class FileHolder(val nameView: TextView) : RecyclerView.ViewHolder(nameView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileHolder =
        FileHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: FileHolder, index: Int) {
        val attachment = getItem(index)
        holder.nameView.text = attachment.fileName
        holder.nameView.setOnClickListener {
            // Builds a new list without the first element equal to attachment; currentList stays
            // unchanged until submitList.
            val remaining = currentList - attachment
            viewModel.attachments.items[position] = remaining
            // Skipped when questionsState has no entry at position, in which case only the
            // attachments entry is updated.
            viewModel.questionsState.value.getOrNull(position)?.let { viewModel.loadAnswer(it, remaining) }
            // A fresh list is submitted so that the diff, keyed on id, removes just the tapped
            // row.
            submitList(remaining)
        }
    }

    private object FileDiff : DiffUtil.ItemCallback<AttachmentUI>() {
        override fun areItemsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI) = oldItem == newItem
    }
}
