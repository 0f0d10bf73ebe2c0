/*
 * Inflates R.layout.item_notification_message, whose root must be a MaterialCardView, and fetches
 * ten required children for one notification-center row. The field names do not match the ids they
 * hold, so the constructor call below is the map from one to the other.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.app.R
import com.branelor.core.ui.customviews.TimeAgo
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip

/** Binding of item_notification_message: one message row of the notification center. */
class ItemNotificationMessageBinding(
    val rootView: MaterialCardView,
    val dividerView: View,
    val imageView: ImageView,
    val footerView: TextView,
    val actionView: TextView,
    val detailsView: TextView,
    val contentView: TextView,
    val badgeView: TimeAgo,
    val itemsView: View,
    val chipOne: Chip,
    val chipTwo: Chip,
) : ViewBinding {
    /**
     * rootView is public here, so callers can also reach the card with its MaterialCardView type.
     */
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemNotificationMessageBinding {
            val view = inflater.inflate(R.layout.item_notification_message, parent, false)
            if (attachToParent) parent?.addView(view)
            // Defined after the optional attach, so a missing id throws while the view may already
            // be in parent.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The mapping is positional: footerView holds message_author, detailsView
            // message_content, contentView message_attachments, badgeView the TimeAgo at
            // message_time, and chipOne and chipTwo hold message_class and message_wards.
            return ItemNotificationMessageBinding(
                view as MaterialCardView,
                find(R.id.message_divider),
                find(R.id.message_avatar),
                find(R.id.message_author),
                find(R.id.message_participants),
                find(R.id.message_content),
                find(R.id.message_attachments),
                find(R.id.message_time),
                find(R.id.message_unseen),
                find(R.id.message_class),
                find(R.id.message_wards),
            )
        }
    }
}
