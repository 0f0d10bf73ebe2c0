package staff.detail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.login.dialogs.AppUtils.dpToPx

/**
 * A layoutType of 3 doubles the gutter from 8dp to 16dp.
 */
internal class SpacingItemDecoration(private val layoutType: Int) :
    RecyclerView.ItemDecoration() {
    private val spanCount = 2

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        // Columns alternate 0,1 on a fixed two-column grid, e.g. position 5 is column 1.
        val column = position % spanCount

        val spacing =
            if (layoutType == 3) dpToPx(16) else dpToPx(8)

        // Item counts of one and three take a separate branch; any other count uses the even split
        // below.
        if (parent.adapter?.itemCount == 1 || parent.adapter?.itemCount == 3) {
            // With one or three items, every item but the first is offset from the top
            if (position != 0) {
                // Position 2 is column 0, so its left offset works out to zero.
                outRect.left = if (position != 2) 0 else column * spacing / spanCount
                outRect.right = if (position != 2) spacing - (column * spacing / spanCount) else 0
                outRect.top = dpToPx(8)
            }
        } else {
            // With 16px spacing, column 0 gets left 0 and right 8, column 1 gets left 8 and right
            // 0.
            outRect.left = column * spacing / spanCount // Calculate margin for start

            outRect.right = spacing - (column + 1) * spacing / spanCount // Calculate margin for end
        }
    }
}
