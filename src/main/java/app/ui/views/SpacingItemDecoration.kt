package app.ui.views

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Adds the spacing (in dp) below every item and above the first one.
class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        with(parent) {
            // During removal the position can be NO_POSITION, and then no top spacing is added.
            if (getChildAdapterPosition(view) == 0) {
                // dp to px through the system density: 8 dp at density 2.0 gives 16 px, truncated
                // by toInt.
                outRect.top = (spacing * Resources.getSystem().displayMetrics.density).toInt()
            }
            outRect.bottom = (spacing * Resources.getSystem().displayMetrics.density).toInt()
        }
    }

}
