/*
 * Gives DetailScreenBinding's generic views the names a classwork row uses. Each name is a
 * read-only getter over one field, and most cast that field to the concrete widget. A cast throws
 * ClassCastException when the binding came from a layout whose view in that field has another
 * type.
 */
package app.assignments.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DetailScreenBinding
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.core.ui.customviews.ExpandableTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView

// A classwork assignment row is DetailScreenBinding's variant 1; these name its views as the
// adapter and its holder read them.
val DetailScreenBinding.attachments: ExpandableAttachmentList get() = detailsView as ExpandableAttachmentList
/**
 * This is the same field and cast as attachments, so both names return the one list.
 */
val DetailScreenBinding.attachmentList: ExpandableAttachmentList get() = detailsView as ExpandableAttachmentList
val DetailScreenBinding.rvImages: RecyclerView get() = recyclerView
val DetailScreenBinding.attachmentsContainer: LinearLayout get() = bodyView as LinearLayout
val DetailScreenBinding.btnDownloadAll: MaterialButton get() = buttonView as MaterialButton
val DetailScreenBinding.btnAddScoreLine: MaterialButton get() = metaOne as MaterialButton
val DetailScreenBinding.bCollapse: MaterialButton get() = titleView as MaterialButton
val DetailScreenBinding.chipReadOnly: Chip get() = labelTwo as Chip
/**
 * footerView, headerView, labelView and lastView need no cast because their declared types already
 * match.
 */
val DetailScreenBinding.ivImage: ImageView get() = footerView
val DetailScreenBinding.ivClock: ImageView get() = groupView as ImageView
val DetailScreenBinding.tvTitle: MaterialTextView get() = headerView
val DetailScreenBinding.tvPoints: TextView get() = labelView
/**
 * expandableText below returns this same view.
 */
val DetailScreenBinding.tvInstructions: ExpandableTextView get() = contentLayout as ExpandableTextView
val DetailScreenBinding.expandableText: ExpandableTextView get() = contentLayout as ExpandableTextView
val DetailScreenBinding.tvGoogleClassroom: MaterialTextView get() = metaThree as MaterialTextView
val DetailScreenBinding.tvDueDate: TextView get() = lastView
/**
 * tvExpandToggle and toggleLabel both read metaTwo without a cast, so they are the same TextView.
 */
val DetailScreenBinding.tvExpandToggle: TextView get() = metaTwo
val DetailScreenBinding.toggleLabel: TextView get() = metaTwo
