package app.runtime

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Animator end listener of a merged owner; [kind] 2 clears the owner's running animator when it ends. */
class AnimationEndListener(private val kind: Int, private val owner: MultiTaskHandler) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            2 -> if (owner.secondary === animation) owner.secondary = null
        }
    }
}
