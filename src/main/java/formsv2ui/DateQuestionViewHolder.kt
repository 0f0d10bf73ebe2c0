package formsv2ui

import androidx.recyclerview.widget.RecyclerView

/** Holds a date question row of a form. */
class DateQuestionViewHolder(val binding: DateQuestionBinding) :
    RecyclerView.ViewHolder(binding.root)
