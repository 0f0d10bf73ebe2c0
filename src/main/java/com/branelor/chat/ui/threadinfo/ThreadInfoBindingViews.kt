package com.branelor.chat.ui.threadinfo

import android.widget.TextView
import androidx.paging.PagingData
import app.list.AttachmentAdapter
import com.branelor.attachments.ui.models.AttachmentUI
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiLayoutBinding
import com.google.android.material.switchmaterial.SwitchMaterial

// The thread info layout's views in MultiLayoutBinding's variant 1, by the names the fragment uses.
val MultiLayoutBinding.contentView: RecyclerView get() = detailsView as RecyclerView
val MultiLayoutBinding.contactsList: RecyclerView get() = groupView as RecyclerView
val MultiLayoutBinding.chipTwo: SwitchMaterial get() = headerView as SwitchMaterial
val MultiLayoutBinding.actionViewTitle: TextView get() = contentLayout as TextView
val MultiLayoutBinding.destinationName: TextView get() = actionView as TextView
val MultiLayoutBinding.manageContactsTitle: TextView get() = extraView as TextView
val MultiLayoutBinding.attachmentsCard: android.view.View get() = labelView as android.view.View
val MultiLayoutBinding.membersCard: android.view.View get() = footerView

// Shows the thread's attachments, a plain list, in the paged attachment adapter.
suspend fun AttachmentAdapter.submitList(attachments: List<AttachmentUI>) = submitData(PagingData.from(attachments))
