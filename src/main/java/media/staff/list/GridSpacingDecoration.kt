package media.staff.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.login.dialogs.AppUtils.dpToPx

class GridSpacingDecoration : RecyclerView.ItemDecoration() {
    private val spanCount = 2
    private val spacing = dpToPx(16)
    private val includeEdge = false

    /**
     * Offsets are split so each column gets the same total horizontal gap. With 2 columns and 16dp
     * spacing (no edge), column 0 gets left 0 and right 8dp, and column 1 gets left 8dp and right
     * 0.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        // includeEdge is fixed at false, so only the else branch ever runs.
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // The first row gets no top offset, so spacing only appears between rows and never
            // above the grid.
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
