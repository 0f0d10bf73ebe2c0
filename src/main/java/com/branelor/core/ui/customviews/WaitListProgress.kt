package com.branelor.core.ui.customviews

import adapters.PlaceholderAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout

class WaitListProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val shimmerLayout: ShimmerFrameLayout?
    private var itemCount: Int = 5
    /**
     * Shimmer runs only while visible, so a hidden placeholder does not keep animating.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            shimmerLayout?.startShimmer()
        } else {
            shimmerLayout?.stopShimmer()
        }
        super.setVisibility(visibility)
    }

    init {
        // Must inflate before findViewById; shimmerLayout is a val assigned in the try block.
        inflate(context, R.layout.wait_list_progress, this);
        val styled = context.obtainStyledAttributes(attrs, R.styleable.WaitListProgress)
        try {
            shimmerLayout = findViewById(R.id.shimmerContainer)
            // Index 1 is the placeholder row count, default 5; index 0 is the row layout.
            itemCount = styled.getInt(1, 5)
            val recyclerView: RecyclerView? = findViewById(R.id.wait_progress_recycler)
            recyclerView?.adapter = PlaceholderAdapter(
                styled.getResourceId(
                    0,
                    android.R.layout.simple_expandable_list_item_2
                ), itemCount
            )
            // Layout is frozen so the placeholder list does not scroll or relayout.
            recyclerView?.suppressLayout(true)
        } finally {
            // Recycled in finally so the TypedArray is released even if inflation or lookup
            // throws.
            styled.recycle()
        }
    }
}
