/*
 * Shows schools as CheckedTextView rows whose check mark follows each school's checked flag; a tap
 * asks the view model to flip that flag for the bound school.
 */
package schoolsmenu

import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.School
import forms.detail.DiffCallback

/** The followed schools in subscribe mode; tapping a row unfollows or follows it again. */
class SubscribeSchoolsAdapter(
    private val viewModel: SchoolsMenuViewModel,
) : ListAdapter<School, SubscribeSchoolsAdapter.SubscribeHolder>(DiffCallback<School>()) {

    class SubscribeHolder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscribeHolder {
        val row = CheckedTextView(parent.context).apply {
            // Converts 16dp to pixels; at density 3.0 this gives 48px on every side.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            // The theme's multiple-choice box, which draws the row's checked state
            val checkMark = android.util.TypedValue().also { context.theme.resolveAttribute(android.R.attr.listChoiceIndicatorMultiple, it, true) }
            setCheckMarkDrawable(checkMark.resourceId)
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return SubscribeHolder(row)
    }

    override fun onBindViewHolder(holder: SubscribeHolder, position: Int) {
        val school = getItem(position)
        holder.row.text = school.name
        // Set on every bind because recycled holders would otherwise keep the previous school's
        // check state.
        holder.row.isChecked = school.checked
        // Flips the bound school's flag without touching the view, so the mark changes only when a
        // new list with the updated school is submitted and bound.
        holder.row.setOnClickListener { viewModel.setSubscribed(school, !school.checked) }
    }
}
