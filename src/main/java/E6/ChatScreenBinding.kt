/*
 * Bundles the views of one row, already found, as typed fields; the constructor neither inflates
 * nor looks anything up. Next to the attachment, translate and avatar views it shares with the
 * announcement row, it adds the date block, points text, score button, classroom label and an
 * expandable title.
 */
package E6

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.core.ui.customviews.ExpandableTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/** Binding of a class stream's assignment row; the card is the root. */
class ChatScreenBinding(
    val cardView: MaterialCardView,
    val attachmentsList: ExpandableAttachmentList,
    val imageCarousel: RecyclerView,
    val attachmentsLayout: LinearLayout,
    val bDownload: MaterialButton,
    val btnTranslate: MaterialButton,
    val btnAddScoreLine: MaterialButton,
    val clDate: ConstraintLayout,
    val imageView: ImageView,
    val ivAvatar: ImageView,
    val ivGoogleTranslation: ImageView,
    val ivThumbnail: ImageView,
    val tvName: TextView,
    val tvSubtitle: TextView,
    val tvDate: MaterialTextView,
    val tvGoogleClassroom: TextView,
    val tvDescription: ExpandableTextView,
    val tvPoints: MaterialTextView,
    val tvShowMore: TextView,
    val tvTitle: ExpandableTextView,
) : ViewBinding {
    /**
     * The card itself is returned as root, so the card is the view that callers attach to a
     * parent.
     */
    override fun getRoot(): View = cardView
}
