package forms.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.NavTarget
import kotlinx.coroutines.launch
import schoolsmenu.SectionMenuItem

/**
 * The current school's sections as a single-choice list; a tap on another section runs the first
 * commit's FormDetailLoader (a single-form section opens that form, any other becomes current and
 * opens).
 */
class SingleOptionQuestion(private val viewModel: FormDetailViewModel) :
    ListAdapter<SectionMenuItem, SingleOptionQuestion.Holder>(DiffCallback()) {

    class Holder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(
        LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.text.text = item.name
        holder.text.isChecked = item.selected
        // The section already current opens its screen again (the loader would only refresh it)
        holder.text.setOnClickListener {
            if (item.selected) it.findNavController().navigate(NavTarget.of(item.section.type).id)
            else viewModel.viewModelScope.launch { FormDetailLoader(viewModel, item.section, false).load() }
        }
    }
}
