package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.ScrollingTabContainerView
import com.branelor.media.forms.ui.FormsFragment
import com.google.android.material.internal.ClippableRoundedCornerLayout
import androidx.recyclerview.widget.FastScroller

/** Shared animator listener; [action] selects which target and behaviour apply. */
class AnimatorStateListener(
    val action: Int,
    val activityOrClassNameProvider: Any,
    var onDoubleTapListener: Boolean
) : AnimatorListenerAdapter() {

    /**
     * The flag starts false; for 3 and 4 it records a cancel, for 0 to 2 it picks the direction.
     */
    constructor(action: Int, activityOrClassNameProvider: Any) : this(action, activityOrClassNameProvider, false)

    /**
     * This form always uses action 1, where the flag says whether the view ends visible.
     */
    constructor(view: View, expanded: Boolean) : this(1, view, expanded)

    override fun onAnimationCancel(animation: Animator) {
        when (action) {
            // Marks the run as cancelled so onAnimationEnd skips its normal finishing step.
            3, 4 -> onDoubleTapListener = true
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (action) {
            0 -> {
                // Finishes at the opposite end from onAnimationStart: true means 0 to 1, false
                // means 1 to 0.
                val fraction = if (onDoubleTapListener) 1.0f else 0.0f
                val helper = activityOrClassNameProvider as CornerRevealHelper
                CornerRevealHelper.applyProgress(helper, fraction)
                val layout = helper.contentLayout as ClippableRoundedCornerLayout
                // Clears the layout's clip values once the reveal is done, then redraws.
                layout.G = null
                layout.H = 0.0f
                layout.invalidate()
            }
            // Only the collapsing direction hides the view; expanding left it visible at start.
            1 -> if (!onDoubleTapListener) (activityOrClassNameProvider as View).visibility = View.INVISIBLE
            2 -> {
                super.onAnimationEnd(animation)
                val binding = (activityOrClassNameProvider as FormsFragment).binding
                if (binding != null) {
                    (binding.overlayContainer as FrameLayout?)?.visibility =
                        if (onDoubleTapListener) View.VISIBLE else View.INVISIBLE
                }
            }
            3 -> if (!onDoubleTapListener) {
                (activityOrClassNameProvider as ScrollingTabContainerView).visibility = View.VISIBLE
            }
            else -> if (onDoubleTapListener) {
                // A cancelled run only resets the flag, so the next run starts clean.
                onDoubleTapListener = false
            } else {
                val scroller = activityOrClassNameProvider as FastScroller
                // An animated value of 0 resets A to 0 and calls g(0); any other value sets A to 2
                // and redraws.
                if ((scroller.mShowHideAnimator.animatedValue as Float) == 0.0f) {
                    scroller.mAnimationState = 0
                    scroller.setState(0)
                } else {
                    scroller.mAnimationState = 2
                    scroller.mRecyclerView.invalidate()
                }
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (action) {
            0 -> {
                val fraction = if (onDoubleTapListener) 0.0f else 1.0f
                CornerRevealHelper.applyProgress(activityOrClassNameProvider as CornerRevealHelper, fraction)
            }
            1 -> if (onDoubleTapListener) (activityOrClassNameProvider as View).visibility = View.VISIBLE
            2 -> {
                super.onAnimationStart(animation)
                val binding = (activityOrClassNameProvider as FormsFragment).binding
                if (binding != null) {
                    (binding.overlayContainer as FrameLayout?)?.visibility = View.VISIBLE
                }
            }
            3 -> {
                (activityOrClassNameProvider as ScrollingTabContainerView).visibility = View.VISIBLE
                // Clears any earlier cancel mark so this run's end is handled normally.
                onDoubleTapListener = false
            }
            else -> super.onAnimationStart(animation)
        }
    }
}
