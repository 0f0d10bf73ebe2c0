/*
 * Casts the generic slots of MultiLayoutBinding's variant 0 to the typed views the thread details
 * screen needs. Each getter casts again on every read, so reading one on a binding whose slot
 * holds another view type throws ClassCastException.
 */
package app.chat.threads

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiLayoutBinding
import com.google.android.material.appbar.MaterialToolbar

// The thread details layout's views in MultiLayoutBinding's variant 0, by the names the fragment and
// the seen/sent updaters use.
val MultiLayoutBinding.chipTwo: ImageView get() = buttonView as ImageView
val MultiLayoutBinding.imageView: ImageView get() = headerView as ImageView
val MultiLayoutBinding.ivAttachmentSize: ImageView get() = contentLayout as ImageView
/**
 * The seen-by list lives in the detailsView slot.
 */
val MultiLayoutBinding.rvSeen: RecyclerView get() = detailsView as RecyclerView
/**
 * Another name for rvSeen, so both reach the same detailsView list.
 */
val MultiLayoutBinding.contentView: RecyclerView get() = rvSeen
val MultiLayoutBinding.rvSent: RecyclerView get() = groupView as RecyclerView
val MultiLayoutBinding.seenCard: CardView get() = labelView as CardView
val MultiLayoutBinding.sentCard: CardView get() = footerView as CardView
/**
 * Keeps actionView's own declared type; no cast is made.
 */
val MultiLayoutBinding.badgeView get() = actionView
val MultiLayoutBinding.toolbar: MaterialToolbar get() = titleView as MaterialToolbar
val MultiLayoutBinding.messageText: AppCompatTextView get() = extraView as AppCompatTextView
