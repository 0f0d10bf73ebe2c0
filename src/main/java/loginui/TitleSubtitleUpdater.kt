package loginui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** At the end of a slide, hides the view that slid out and announces the one that slid in. */
class TitleSubtitleUpdater(private val switchView: View, private val showSwitch: Boolean) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (showSwitch) {
            switchView.sendAccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED)
        } else {
            switchView.visibility = View.GONE
        }
    }
}
