package app.ui.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.branelor.core.ui.customviews.BranelorSwitch

/**
 * Toggle animation of a [BranelorSwitch]: [mode] 3 flips checked when the animation starts, 2 tells
 * the switch's listener the new state when it ends.
 */
class SwitchAnimatorListener(val view: BranelorSwitch, val mode: Int) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        if (mode == 3) view.checked = !view.checked
    }

    override fun onAnimationEnd(animation: Animator) {
        if (mode == 2) view.notifySwitchChanged()
    }
}
