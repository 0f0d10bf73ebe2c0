package com.branelor.core.ui.customviews

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

/**
 * The app switch of the main screen: rooms on one side, media (labelled with the school's alias
 * once known) on the other, with a thumb behind the selected side. checked means rooms is shown; a
 * tap flips it and tells the listener.
 */
class BranelorSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    var checked = false
    val onColor = ContextCompat.getColor(context, R.color.colorPrimary)
    val offColor = ContextCompat.getColor(context, R.color.light_font_9B9B9B)
    var animatorSet: AnimatorSet? = null

    private var switchChangedListener: ((Boolean) -> Unit)? = null

    private val mediaLabel = label(R.string.branelor_switch_media)
    private val roomsLabel = label(R.string.branelor_switch_rooms)
    private val thumb = View(context).apply {
        id = generateViewId()
        layoutParams = LayoutParams(0, 0).apply {
            matchConstraintPercentWidth = 0.5f
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            matchConstraintDefaultWidth = LayoutParams.MATCH_CONSTRAINT_PERCENT
        }
    }

    /** The media label, the rooms label and the thumb, as the toggle animation reads them. */
    val binding = BranelorSwitchBinding(this, mediaLabel, roomsLabel, thumb)

    init {
        addView(thumb)
        addView(mediaLabel)
        addView(roomsLabel)
        (mediaLabel.layoutParams as LayoutParams).endToStart = roomsLabel.id
        (roomsLabel.layoutParams as LayoutParams).startToEnd = mediaLabel.id
        (mediaLabel.layoutParams as LayoutParams).startToStart = LayoutParams.PARENT_ID
        (roomsLabel.layoutParams as LayoutParams).endToEnd = LayoutParams.PARENT_ID
        showChecked()
        setOnClickListener {
            if (isEnabled) {
                setRoomsEnabled(!checked)
                notifySwitchChanged()
            }
        }
    }

    fun setSwitchChangedListener(listener: (Boolean) -> Unit) {
        switchChangedListener = listener
    }

    fun notifySwitchChanged() {
        switchChangedListener?.invoke(checked)
    }

    /** Moves the switch to the rooms side (true) or the media side without calling the listener. */
    fun setRoomsEnabled(enabled: Boolean) {
        checked = enabled
        showChecked()
    }

    fun setOrganizationAlias(alias: String?) {
        if (!alias.isNullOrBlank()) mediaLabel.text = alias
    }

    private fun showChecked() {
        roomsLabel.setTextColor(if (checked) onColor else offColor)
        mediaLabel.setTextColor(if (checked) offColor else onColor)
        (thumb.layoutParams as LayoutParams).horizontalBias = if (checked) 1.0f else 0.0f
        thumb.requestLayout()
    }

    private fun label(text: Int) = AppCompatTextView(context).apply {
        id = generateViewId()
        setText(text)
        gravity = Gravity.CENTER
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        }
    }

    companion object {
        /** Colors are animated fully opaque. */
        fun resolveColor(color: Int): Int = ColorUtils.setAlphaComponent(color, 0xFF)
    }
}

/** The switch's views: root, media label, rooms label and thumb. */
class BranelorSwitchBinding(
    val primary: BranelorSwitch,
    val secondary: AppCompatTextView,
    val tertiary: AppCompatTextView,
    val quaternary: View,
)
