/*
 * Shows the followed schools from SchoolsMenuViewModel's LiveData as plain text rows. Observation
 * starts once the list is attached and a view-tree lifecycle owner exists. A tap stores the school
 * on FormDetailViewModel and selects it through SchoolsMenuViewModel.
 */
package forms.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.School
import schoolsmenu.SchoolsMenuViewModel

/**
 * The schools the user follows, shown while the list follows the screen's lifecycle; a tap makes
 * that school the current one.
 */
class SchoolAdapter(
    private val viewModel: FormDetailViewModel,
    private val organizationViewModel: SchoolsMenuViewModel,
) : ListAdapter<School, SchoolAdapter.Holder>(DiffCallback()) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        /**
         * Without a lifecycle owner in the view tree nothing is observed, and the list stays
         * empty.
         */
        val owner = recyclerView.findViewTreeLifecycleOwner() ?: return
        /**
         * DiffCallback's default kind 0 falls to its else branch, so schools are matched by plain
         * equality.
         */
        organizationViewModel.subscribedSchoolsLiveData.observe(owner) { submitList(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val school = getItem(position)
        holder.text.text = school.name
        // The listener is replaced on every bind, so it captures the school now at this position.
        holder.text.setOnClickListener {
            // The form details view model is updated before the schools menu is told of the
            // selection.
            viewModel.selectedSchool = school
            organizationViewModel.selectSchool(school)
        }
    }
}
