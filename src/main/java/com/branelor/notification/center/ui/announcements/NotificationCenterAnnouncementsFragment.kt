package com.branelor.notification.center.ui.announcements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.notificationcenter.NotificationCenterViewModel
import com.branelor.notification.center.R
import com.branelor.notification.center.ui.models.AnnouncementUI
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The notification center's announcements tab: the paged class announcements of the user's
 * classes (of the wards' classes for a guardian), each with its class, author and text; a row opens
 * its detail sheet.
 */
@AndroidEntryPoint
class NotificationCenterAnnouncementsFragment : Hilt_NotificationCenterAnnouncementsFragment() {

    // The view model is shared with the parent notification center fragment.
    val viewModel: NotificationCenterViewModel by viewModels(ownerProducer = { requireParentFragment() })

    val adapter = AnnouncementsAdapter { open(it) }

    // A row opens the announcement's detail sheet for its ward; the sheet marks it seen on the server
    // (AnnouncementViewTracker, whose ui source is the notification center when a ward is given).
    fun open(item: AnnouncementUI) {
        val sheet = AnnouncementDetailFragment()
        sheet.announcementId = item.id
        sheet.wardId = item.wards.firstOrNull()?.userId
        sheet.studentName = item.wards.firstOrNull()?.firstName
        sheet.show(parentFragmentManager, AnnouncementDetailFragment::class.simpleName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_notification_center_announcements, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvAnnouncements).adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.announcementsPagingData.collectLatest { adapter.submitData(it) }
        }
    }
}

/** The announcements tab's rows. */
class AnnouncementsAdapter(private val onOpen: (AnnouncementUI) -> Unit) : PagingDataAdapter<AnnouncementUI, AnnouncementsAdapter.Holder>(Diff) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val className: TextView = view.findViewById(R.id.announcement_class)
        val author: TextView = view.findViewById(R.id.announcement_author)
        val content: TextView = view.findViewById(R.id.announcement_content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_notification_announcement, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position) ?: return
        holder.className.text = item.className
        holder.author.text = "${item.author.firstName} ${item.author.lastName}".trim()
        holder.content.text = item.content
        holder.itemView.setOnClickListener { onOpen(item) }
    }

    object Diff : DiffUtil.ItemCallback<AnnouncementUI>() {
        override fun areItemsTheSame(oldItem: AnnouncementUI, newItem: AnnouncementUI) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: AnnouncementUI, newItem: AnnouncementUI) = oldItem == newItem
    }
}
