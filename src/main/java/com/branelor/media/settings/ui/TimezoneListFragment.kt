package com.branelor.media.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.time.ZoneId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import model.TimeZoneItem

/** The list of time zones the user picks the notifications' time zone from. */
class TimezoneListFragment : Fragment() {

    val timezoneViewModel: TimezoneViewModel by lazy { ViewModelProvider(this)[TimezoneViewModel::class.java] }

    /** Shows the zones; the search watcher submits the filtered ones. */
    val adapter = TimezoneAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TimezoneListFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.submitList(timezoneViewModel.timezones.value)
    }
}

/** The time zones the device knows, by id, e.g. "America/Chicago". */
class TimezoneViewModel : ViewModel() {
    val timezones: StateFlow<List<TimeZoneItem>> =
        MutableStateFlow(ZoneId.getAvailableZoneIds().sorted().map { TimeZoneItem(it) })
}

class TimezoneAdapter : ListAdapter<TimeZoneItem, TimezoneAdapter.Holder>(Diff) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = getItem(position).id
    }

    private object Diff : DiffUtil.ItemCallback<TimeZoneItem>() {
        override fun areItemsTheSame(oldItem: TimeZoneItem, newItem: TimeZoneItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: TimeZoneItem, newItem: TimeZoneItem) = oldItem == newItem
    }
}
