package com.branelor.core.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewConfiguration
import app.ui.views.SwipeDismissTouchListener
import com.google.android.material.card.MaterialCardView

/**
 * A notification card that can be swiped sideways off screen. Its container fades between
 * [fadeStartRatio] and [fadeEndRatio] of its width.
 */
class NotificationCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialCardView(context, attrs) {

    var swipeEnabled = true
    var fadeStartRatio = 0.2f
    var fadeEndRatio = 0.6f
    // Pixels per second a release must exceed to dismiss regardless of distance.
    val minDismissVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity * 4

    init {
        setOnTouchListener(SwipeDismissTouchListener(this))
    }
}
