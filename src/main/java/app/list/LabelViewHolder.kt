package app.list

import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import app.branelor.handlers.GalleryBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ViewHolderBase

/**
 * The binding root must be a ConstraintLayout, or this cast throws when the holder is constructed.
 */
class LabelViewHolder(val binding: GalleryBinding) : ViewHolderBase(binding.root as ConstraintLayout) {
    /**
     * These strings are read once per holder at construction, so later resource or locale changes
     * are not picked up.
     */
    val titleText: String = itemView.resources.getString(R.string.todo)
    val subtitleText: String = itemView.resources.getString(R.string.discussion_new_message)
    val hintText: String = itemView.resources.getString(R.string.reflection_question_new_submission)
}
