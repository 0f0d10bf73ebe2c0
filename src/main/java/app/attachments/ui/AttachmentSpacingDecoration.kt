package app.attachments.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.login.dialogs.AppUtils

/**
 * Puts 6 dp on both sides of each attachment and removes the outer spacing at the list ends.
 */
class AttachmentSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        outRect.left = spacing
        outRect.right = spacing

        // The left inset stays only for the item this check selects; every other item gets left
        // zero.
        if (com.bumptech.glide.c_2.z(parent.getChildAdapterPosition(view)) != 0) {
            outRect.left = 0
        }
        val adapter = parent.adapter
        // The right inset is dropped only when the position is the last item's.
        if (adapter != null && parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1) {
            outRect.right = 0
        }
    }

    companion object {
        val spacing = AppUtils.dpToPx(6)
    }
}
