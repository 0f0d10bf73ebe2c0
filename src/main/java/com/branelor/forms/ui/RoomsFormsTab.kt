/*
 * Holds what the pending and completed tabs share. createView inflates the list layout. show
 * collects the list view model's forms, builds a new Rows adapter for each list, reports the count
 * through onCount, and then asks the view model to load. The parent RoomsFormsFragment receives
 * the count and also owns the navigation that opens a form's details.
 */
package com.branelor.forms.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R
import com.branelor.forms.ui.models.FormItemUI
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** What the pending and completed tabs share: their list, its rows, and the count they report. */
object RoomsFormsTab {

    fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.fragment_rooms_forms_list, container, false)

    /**
     * Loads the tab's forms and lists them; [onCount] hands their number to the forms screen for
     * its tab title. A row opens the form's details.
     */
    fun show(tab: Fragment, viewModel: RoomsFormsListViewModel, status: String, onCount: (RoomsFormsFragment, Int) -> Unit) {
        val list = tab.requireView().findViewById<RecyclerView>(R.id.roomsFormsList)
        // The tab must be a child of RoomsFormsFragment; any other parent fails this cast.
        val screen = tab.parentFragment as RoomsFormsFragment
        tab.viewLifecycleOwner.lifecycleScope.launch {
            // Nulls are skipped, so nothing is listed or counted until a load sets the list; a
            // failed or empty load still gives an empty list and a count of 0.
            viewModel.forms.filterNotNull().collect { forms ->
                list.adapter = Rows(forms) { form ->
                    screen.findNavController().navigate(R.id.roomsFormsDetailsFragment, bundleOf("form" to form))
                }
                onCount(screen, forms.size)
            }
        }
        // forms is a StateFlow, so the collector above gets the loaded list whichever of the two
        // finishes first.
        viewModel.load(status)
    }

    /**
     * A fresh adapter is built for each emitted list. Rows show the name and description from the
     * form's attributes, not the form's own name.
     */
    private class Rows(val forms: List<FormItemUI>, val open: (FormItemUI) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = forms.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_rooms_form, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val form = forms[position]
            holder.itemView.findViewById<TextView>(R.id.roomsFormName).text = form.attributes.name
            holder.itemView.findViewById<TextView>(R.id.roomsFormDescription).text = form.attributes.description
            holder.itemView.setOnClickListener { open(form) }
        }
    }
}
