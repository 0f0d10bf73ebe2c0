/*
 * Shows the options of a choice question as checkboxes in a ListAdapter, diffing option lists by
 * id and by content. Each bind reads the check state from the view model's answers and
 * selectedOptions for questionId, so a row shows that state as it was at its last bind.
 */
package options

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import com.branelor.app.R
import forms.rooms.RoomsFormsViewModel
import models.QuestionOption

/**
 * Options of a choice question shown in its dropdown list. An option is checked when it is the
 * question's answer or among its selected options; a click goes to onOptionClick.
 */
class OptionAdapter(
    val viewModel: RoomsFormsViewModel,
    val questionId: String,
    val onOptionClick: (QuestionOption) -> Unit,
) : ListAdapter<QuestionOption, OptionAdapter.OptionViewHolder>(DIFF) {

    class OptionViewHolder(val checkBox: MaterialCheckBox) : RecyclerView.ViewHolder(checkBox)

    /**
     * The cast expects the inflated layout's root to be a MaterialCheckBox.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_multiple_choice_checkbox, parent, false) as MaterialCheckBox
        )

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = getItem(position)
        val checkBox = holder.checkBox
        checkBox.text = option.text
        /**
         * An option is checked when it is the single answer or one of the selected options; e.g.
         * an answer with optionId 7 checks option 7 even when no options are selected.
         */
        checkBox.isChecked = viewModel.answers[questionId]?.optionId == option.id ||
            viewModel.selectedOptions[questionId].orEmpty().any { it.optionId == option.id }
        checkBox.setOnClickListener { onOptionClick(option) }
    }

    companion object {
        /**
         * Rows are matched by option id and rebound when an option no longer equals its old value.
         */
        val DIFF = object : DiffUtil.ItemCallback<QuestionOption>() {
            override fun areItemsTheSame(oldItem: QuestionOption, newItem: QuestionOption) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: QuestionOption, newItem: QuestionOption) = oldItem == newItem
        }
    }
}
