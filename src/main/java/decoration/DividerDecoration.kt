/*
 * Supplies a RecyclerView divider. getItemOffsets reserves room below each row except the
 * adapter's last, and onDraw paints the drawable into that room. Both do nothing while drawable is
 * null.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [drawable] as a divider under every row but the last; until one is set, the theme's list
 * divider is used.
 */
class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Read from the theme's listDivider attribute; the finally block recycles the TypedArray even
     * if getDrawable throws.
     */
    var drawable: Drawable? = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
        try {
            getDrawable(0)
        } finally {
            recycle()
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable ?: return
        // Example: with 5 items, positions 0 to 3 get a bottom offset of the divider's height and
        // position 4 gets none.
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) >= state.itemCount - 1) continue
            // The divider starts under the child's bottom margin, inside the gap reserved above,
            // and spans the list's width between its left and right padding.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }
}
