/*
 * Binds a received-message row that other code has inflated. bind casts the row itself to
 * ConstraintLayout and fetches fifteen required children by id. The row doubles as the binding's
 * root, so there is no separate root field. The first missing child, in constructor order, aborts
 * bind with an exception naming its resource.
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

/** Binding of a received message row (layout fragment_logged_in); the root is messageContainer. */
class ItemMessageReceivedBinding(
    val messageContainer: ConstraintLayout,
    val ivAvatar: ImageView,
    val senderName: TextView,
    val rvAttachments: RecyclerView,
    val messageBodyCard: MaterialCardView,
    val content: TextView,
    val ivGoogleAttribution: ImageView,
    val broadcastIndicator: TextView,
    val broadcastIndicatorImage: ImageView,
    val broadcastDivider: View,
    val messageTimeStamp: TextView,
    val optionsMenu: ImageButton,
    val pbisCard: MaterialCardView,
    val pbisNote: TextView,
    val ivFlaggedIcon: ImageView,
    val resolutionDate: TextView,
) : ViewBinding {
    /**
     * getRoot hands back the row passed to bind, typed as the ConstraintLayout it was cast to.
     */
    override fun getRoot(): View = messageContainer

    companion object {
        fun bind(view: View): ItemMessageReceivedBinding {
            // The element type comes from each constructor parameter; for example,
            // find(R.id.content) is checked as a TextView. A null result throws with the resource
            // name from getResourceName.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // view as ConstraintLayout is the first argument, so a wrong root type throws a
            // ClassCastException before any child lookup.
            return ItemMessageReceivedBinding(
                view as ConstraintLayout,
                find(R.id.iv_avatar),
                find(R.id.sender_name),
                find(R.id.rv_attachments),
                find(R.id.message_body_card),
                find(R.id.content),
                find(R.id.iv_google_attribution),
                find(R.id.broadcast_indicator),
                find(R.id.broadcast_indicator_image),
                find(R.id.broadcast_divider),
                find(R.id.message_time_stamp),
                find(R.id.options_menu),
                find(R.id.pbis_card),
                find(R.id.pbis_note),
                find(R.id.iv_flagged_icon),
                find(R.id.resolution_date),
            )
        }
    }
}
