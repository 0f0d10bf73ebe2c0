/*
 * Groups the views of an announcement row, already found, as typed fields, without inflating or
 * looking anything up itself. It has the attachment, translate, avatar and expandable description
 * views but no title, date or points views.
 */
package E6

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.core.ui.customviews.ExpandableTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/** Binding of a class stream's announcement row; the card is the root. */
class ChatScreenCompactBinding(
    val cardView: MaterialCardView,
    val attachmentsList: ExpandableAttachmentList,
    val imageCarousel: RecyclerView,
    val attachmentsLayout: LinearLayout,
    val bDownload: MaterialButton,
    val btnTranslate: MaterialButton,
    val ivAvatar: ImageView,
    val ivGoogleTranslation: ImageView,
    val ivThumbnail: ImageView,
    val tvName: TextView,
    val tvSubtitle: TextView,
    val tvShowMore: TextView,
    val tvDescription: ExpandableTextView,
) : ViewBinding {
    /**
     * The card is the root, so the card is the view that callers attach to a parent.
     */
    override fun getRoot(): View = cardView
}
