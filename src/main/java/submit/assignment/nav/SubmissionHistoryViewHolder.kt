package submit.assignment.nav

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActivityMainBinding

/**
 * Holds one row's binding so the adapter can bind it without repeated view lookups.
 */
class SubmissionHistoryViewHolder(
    val binding: ActivityMainBinding
) : RecyclerView.ViewHolder(binding.root)
