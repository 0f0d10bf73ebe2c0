package app.attachments.ui

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.branelor.attachments.ui.models.AttachmentUI
import com.google.android.material.button.MaterialButton
import icons.AttachmentOpener
import app.list.ItemDiffCallback
import app.paging.AccountStateStore
import androidx.recyclerview.widget.ListAdapter as ItemListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ViewHolderBase
import app.login.dialogs.AppUtils
import app.views.ListHashCombiner

/**
 * Lists file attachments as icon, name and size rows, with a row click and a more-options button.
 */
class AttachmentListAdapter(
    val listener: AttachmentActionListener,
) : ItemListAdapter<Any, ViewHolderBase>(diffCallback) {

    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        holder as AttachmentViewHolder
        // Items are assumed to be AttachmentUI; another type fails the cast here.
        val item = getItem(position) as AttachmentUI
        with(holder.binding) {
            (fileIcon as ImageView).contentDescription = item.mimeType
            // Content description is set from the MIME type before the icon is bound.
            AttachmentOpener.bindIcon(fileIcon as ImageView, item)

            (name as TextView).contentDescription = item.fileName
            (name as TextView).text = item.fileName

            (size as TextView).contentDescription = item.fileSize
            (size as TextView).text = item.fileSize

            (parent as ConstraintLayout).setOnClickListener(AttachmentClickHandler(holder.adapter, item, 0))
            (moreOptions as MaterialButton).setOnClickListener(AttachmentClickHandler(holder.adapter, item, 1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        val view = ListHashCombiner.inflate(parent, 2131558487, parent, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = 2131361992
        // Each required child is looked up in turn; missingId is updated before each lookup so the
        // error names the first absent view.
        val moreOptions: MaterialButton? = AppUtils.findChildViewById(2131361992, view)
        if (moreOptions != null) {
            val root = view as ConstraintLayout
            missingId = 2131362555
            val fileIcon: ImageView? = AppUtils.findChildViewById(2131362555, view)
            if (fileIcon != null) {
                missingId = 2131363320
                val name: TextView? = AppUtils.findChildViewById(2131363320, view)
                if (name != null) {
                    missingId = 2131363322
                    val size: TextView? = AppUtils.findChildViewById(2131363322, view)
                    if (size != null) {
                        // The root layout is passed twice, as root and as the parent used for the
                        // row click.
                        return AttachmentViewHolder(
                            adapter = this@AttachmentListAdapter,
                            binding = AccountStateStore(root, moreOptions, root, fileIcon, name, size, 5),
                        )
                    }
                }
            }
        }
        // Reached only when a required child view is absent from the inflated layout.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(
                missingId,
            ),
        )
    }

    companion object {
        val diffCallback = ItemDiffCallback<Any>(14)
    }
}
