/*
 * Binds an inflated row that shows the user's own message. bind casts the row to ConstraintLayout
 * and fetches eleven required children by id, and the row itself is the binding's root.
 */
package databinding

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.app.R
import com.google.android.material.card.MaterialCardView

/** Binding of a row of the user's own message (layout map_sub_fragment); the root is messageContainer. */
class ItemMessageSentBinding(
    val messageContainer: ConstraintLayout,
    val messageBodyCard: MaterialCardView,
    val content: TextView,
    val rvAttachments: RecyclerView,
    val ivMessageFailed: ImageView,
    val statusTitle: TextView,
    val messageTimeStamp: TextView,
    val seen: ImageView,
    val assignmentCard: MaterialCardView,
    val pbisCardSent: MaterialCardView,
    val pbisNoteSent: TextView,
    val bInfo: ImageButton,
) : ViewBinding {
    /**
     * The row is exposed both here and as messageContainer; no other root reference is stored.
     */
    override fun getRoot(): View = messageContainer

    companion object {
        fun bind(view: View): ItemMessageSentBinding {
            // Fails with a NullPointerException naming the absent id, so an id removed from or
            // renamed in the layout surfaces here on the first bind.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // Arguments are evaluated in order, so with several ids missing, the report names the
            // first one (message_body_card before content).
            return ItemMessageSentBinding(
                view as ConstraintLayout,
                find(R.id.message_body_card),
                find(R.id.content),
                find(R.id.rv_attachments),
                find(R.id.iv_message_failed),
                find(R.id.status_title),
                find(R.id.message_time_stamp),
                find(R.id.seen),
                find(R.id.assignment_card),
                find(R.id.pbis_card_sent),
                find(R.id.pbis_note_sent),
                find(R.id.b_info),
            )
        }
    }
}
