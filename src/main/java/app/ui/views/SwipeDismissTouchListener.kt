package app.ui.views

import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import androidx.core.view.ViewCompat
import com.branelor.core.ui.customviews.NotificationCardView
import kotlin.math.abs

/**
 * Drags the card's container sideways and fades it with the distance. On release the container
 * is swiped off screen when the gesture was fast or far enough, otherwise it is animated back.
 */
class SwipeDismissTouchListener(
    val cardView: NotificationCardView,
) : View.OnTouchListener {

    private var downX = 0f
    private var lastX: Float = 0.toFloat()
    private var velocityTracker: VelocityTracker? = null

    override fun onTouch(view: View, event: MotionEvent): Boolean {

        // Returning true consumes every event while swiping is off, so the view gets no other
        // touch handling.
        if (!cardView.swipeEnabled) {
            return true
        }


        val pointerIndex = event.actionIndex
        val pointerId = event.getPointerId(pointerIndex)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {

                // rawX is in screen coordinates, so moving the container does not shift the
                // reference point the way view-relative x would.
                downX = event.rawX
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                }
                velocityTracker!!.addMovement(event)
                return true
            }

            MotionEvent.ACTION_UP -> {

                lastX = event.rawX
                // A tracker obtained here holds no movement, so an up without a prior down reports
                // zero velocity.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                }
                // 1000 gives pixels per second, the unit compared with minDismissVelocity.
                velocityTracker!!.computeCurrentVelocity(1000)
                val velocityX = abs(velocityTracker!!.getXVelocity(pointerId))
                // Released on every up, so the next down obtains a fresh tracker.
                velocityTracker?.recycle()
                velocityTracker = null
                val direction: Float
                val container = view.parent as View
                val moveTo =
                    abs(lastX - downX) / container.width > 0.5f
                if (velocityX > cardView.minDismissVelocity || moveTo) {
                    val cardContainer = cardView.parent as View
                    // A rightward drag exits right. A zero or leftward drag exits left.
                    direction =
                        if (lastX - downX > 0f) 1f else -1f
                    // Translating by the full width moves the container off screen while alpha
                    // fades to 0 in parallel, both over 250 ms.
                    ViewCompat.animate(cardContainer)
                        .translationX(direction * cardContainer.width)
                        .setInterpolator(FastOutSlowInInterpolator())
                        .apply {
                            setDuration(250)
                            setListener(null)
                        }
                        .start()
                    ViewCompat.animate(cardContainer)
                        .alpha(0f)
                        .apply {
                            setDuration(250)
                        }
                        .start()
                } else {
                    direction =
                        if (lastX - downX >= 0f) {
                            abs(lastX - downX)
                        } else {
                            lastX - downX
                        }
                    if (direction < 0f || direction >= 0f) {
                        val parent = cardView.parent as View

                        // Slides back to 0 and restores full alpha over 250 ms.
                        ViewCompat.animate(parent)
                            .translationX(0f)
                            .setInterpolator(FastOutSlowInInterpolator())
                            .apply {
                                setDuration(250)
                                setListener(null)
                            }
                            .start()
                        ViewCompat.animate(parent)
                            .alpha(1f)
                            .apply {
                                setDuration(250)
                            }
                            .start()
                    } else {
                        val parent = cardView.parent as View
                        parent.translationX = 0f
                        parent.alpha = 1f
                    }
                }
                // performClick runs on every release, including after a dismiss.
                view.performClick()
            }

            MotionEvent.ACTION_MOVE -> {

                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                }
                velocityTracker!!.addMovement(event)
                // The container follows the finger by the distance from the down point.
                val deltaX = event.rawX - downX
                val container = view.parent as View
                container.translationX = deltaX

                val progressRatio = deltaX / container.measuredWidth
                val absProgressRatio = abs(progressRatio)

                if (absProgressRatio < cardView.fadeStartRatio) {
                    container.alpha = 1f
                } else if (absProgressRatio > cardView.fadeEndRatio) {
                    container.alpha = 0f
                } else {
                    // Linear fade between the ratios: with start 0.2, end 0.6 and ratio 0.4, alpha
                    // = 1 - 0.2/0.4 = 0.5.
                    container.alpha =
                        1 - (absProgressRatio - cardView.fadeStartRatio) / (cardView.fadeEndRatio - cardView.fadeStartRatio)
                }

                return true
            }

            MotionEvent.ACTION_CANCEL -> {

                velocityTracker?.recycle()
                velocityTracker = null
                val container = view.parent as View
                // Slides back to 0 and restores full alpha over 250 ms.
                ViewCompat.animate(container)
                    .translationX(0f)
                    .alpha(1f)
                    .setInterpolator(FastOutSlowInInterpolator())
                    .apply {
                        setDuration(250)
                        setListener(null)
                    }
                    .start()
            }

            else -> {
            }
        }
        // Other actions are consumed without moving the container.
        return true
    }
}
