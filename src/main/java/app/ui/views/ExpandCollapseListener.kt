package app.ui.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import com.branelor.core.ui.customviews.ExpandableTextView

// Mode 0 restores the collapsed line limit; any other mode lifts the height limits.
internal class ExpandCollapseListener(
    private val textView: ExpandableTextView,
    private val mode: Int,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                // Restores the collapsed line limit before refreshText.
                textView.maxLines = textView.collapsedMaxLines
                textView.refreshText()
                val layoutParams = textView.layoutParams
                // Both branches set the height back to WRAP_CONTENT, so the view sizes itself from
                // its content once the animation ends.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                textView.layoutParams = layoutParams
            }
            else -> {
                // Int.MAX_VALUE and 0 remove both height bounds so the expanded text is not
                // clipped.
                textView.maxHeight = Int.MAX_VALUE
                textView.minHeight = 0
                val layoutParams = textView.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                textView.layoutParams = layoutParams
            }
        }
    }
}
