/*
 * Adds a divider below every row of a vertical RecyclerView, the last row included. getItemOffsets
 * makes room equal to the drawable's intrinsic height, and onDraw paints the drawable at the
 * bottom of each child's decorated bounds.
 */
package decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A divider below each row of a vertical list; the theme's list divider unless [drawable] is set. */
class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    var drawable: Drawable = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).let {
        val divider = it.getDrawable(0)
        it.recycle()
        // Falls back to an empty ColorDrawable when the theme gives none, so drawable is never
        // null.
        divider ?: ColorDrawable()
    }

    /**
     * Reused for every child in onDraw instead of being allocated on each frame.
     */
    private val bounds = Rect()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.save()
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // translationY is added so the divider follows a row while it moves. Example: a
            // decorated bottom of 200 with a drawable 2 high draws from 198 to 200, inside the
            // reserved gap.
            val bottom = bounds.bottom + Math.round(child.translationY)
            drawable.setBounds(left, bottom - drawable.intrinsicHeight, right, bottom)
            drawable.draw(c)
        }
        c.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, drawable.intrinsicHeight)
    }
}
