package com.branelor.media.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.language.TimezoneListViewModel
import kotlinx.coroutines.launch
import model.TimeZoneItem

/**
 * The list of time zones the user picks the notifications' time zone from: the server's zones; a
 * tapped zone is saved as the user's, and a saved one closes the list.
 */
class TimezoneListFragment : Hilt_TimezoneListFragment() {

    val timezoneViewModel: TimezoneListViewModel by viewModels()

    /** Shows the zones; the search watcher submits the filtered ones. */
    val adapter = TimezoneAdapter { zone -> lifecycleScope.launch { timezoneViewModel.saveTimeZone(zone.id) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TimezoneListFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch { timezoneViewModel.timeZones.collect { adapter.submitList(it) } }
        // The view model's back event (after a save) pops this list off the settings screen
        viewLifecycleOwner.lifecycleScope.launch {
            timezoneViewModel.events.collect { if (it.getContentIfNotHandled() != null) androidx.navigation.fragment.NavHostFragment.findNavController(this@TimezoneListFragment).popBackStack() }
        }
    }
}

class TimezoneAdapter(private val onClick: (TimeZoneItem) -> Unit) : ListAdapter<TimeZoneItem, TimezoneAdapter.Holder>(Diff) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val zone = getItem(position)
        holder.text.text = zone.id
        holder.text.setOnClickListener { onClick(zone) }
    }

    private object Diff : DiffUtil.ItemCallback<TimeZoneItem>() {
        override fun areItemsTheSame(oldItem: TimeZoneItem, newItem: TimeZoneItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: TimeZoneItem, newItem: TimeZoneItem) = oldItem == newItem
    }
}
