package app.ui.views

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import com.branelor.core.ui.customviews.BranelorSwitch

/**
 * Applies one animated value of a [BranelorSwitch] toggle: [mode] 1 the rooms label's color, 2 the
 * media label's color, 3 the thumb's horizontal bias.
 */
class SwitchUpdateListener(val view: BranelorSwitch, val mode: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val binding = view.binding
        when (mode) {
            1 -> binding.tertiary.setTextColor(animation.animatedValue as Int)
            2 -> binding.secondary.setTextColor(animation.animatedValue as Int)
            else -> {
                (binding.quaternary.layoutParams as ConstraintLayout.LayoutParams).horizontalBias =
                    animation.animatedValue as Float
                binding.quaternary.requestLayout()
            }
        }
    }
}
