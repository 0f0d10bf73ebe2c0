package app.chat.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.branelor.core.ui.customviews.BadgeView
import com.branelor.core.ui.customviews.TimeAgo

/** Binding of a chat row with fewer than three participants; the row itself is the container. */
class ChoiceBinding(
    private val rootView: ConstraintLayout,
    val container: ConstraintLayout,
    val avatar: ImageView,
    val statusText: TextView,
    val titleText: TextView,
    val messageText: TextView,
    val timeAgo: TimeAgo,
    val badge: BadgeView,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
