package formsv2ui

import androidx.recyclerview.widget.RecyclerView

/** Holds a date field row of a form. */
class DateFieldViewHolder(val binding: DateFieldBinding) : RecyclerView.ViewHolder(binding.root)
