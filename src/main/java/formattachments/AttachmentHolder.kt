package formattachments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.forms.details.FormDetailsViewModel

/** A row of a form question's attached files; its remove button edits [viewModel]'s uploads. */
class AttachmentHolder(itemView: View, val viewModel: FormDetailsViewModel) : RecyclerView.ViewHolder(itemView)
