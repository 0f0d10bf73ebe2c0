/*
 * Lists schools in plain TextView rows built in code. A tap subscribes to the school, asks the
 * view model to select it and dismisses the dialog, while ListAdapter diffs each new list.
 */
package schoolsmenu

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.School
import forms.detail.DiffCallback

/** Schools not followed yet; tapping one follows it, makes it the current school and closes the sheet. */
class SchoolsAdapter(
    private val viewModel: SchoolsMenuViewModel,
    private val dialog: DialogFragment,
) : ListAdapter<School, SchoolsAdapter.SchoolHolder>(DiffCallback<School>()) {

    class SchoolHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchoolHolder =
        SchoolHolder(TextView(parent.context).apply {
            /**
             * Converts 16dp to pixels; at density 2.0 this gives 32px of padding on every side.
             */
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        })

    override fun onBindViewHolder(holder: SchoolHolder, position: Int) {
        val school = getItem(position)
        holder.name.text = school.name
        // The listener captures this row's school, so rebinding a recycled holder replaces it with
        // the new position's school.
        holder.name.setOnClickListener {
            viewModel.setSubscribed(school, true)
            viewModel.selectSchool(school)
            dialog.dismiss()
        }
    }
}
