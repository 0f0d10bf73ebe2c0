package com.branelor.core.ui.customviews

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/**
 * The app switch of the main screen: rooms on one side, media (labelled with the school's alias
 * once known) on the other. checked means rooms is shown; a tap flips it and tells the listener.
 */
class BranelorSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var checked = false
    val onColor = ContextCompat.getColor(context, R.color.colorPrimary)
    val offColor = ContextCompat.getColor(context, R.color.light_font_9B9B9B)
    var animatorSet: AnimatorSet? = null

    private var switchChangedListener: ((Boolean) -> Unit)? = null

    private val mediaLabel = label(R.string.branelor_switch_media)
    private val roomsLabel = label(R.string.branelor_switch_rooms)

    init {
        orientation = HORIZONTAL
        addView(mediaLabel)
        addView(roomsLabel)
        showChecked()
        setOnClickListener {
            if (isEnabled) {
                setRoomsEnabled(!checked)
                switchChangedListener?.invoke(checked)
            }
        }
    }

    fun setSwitchChangedListener(listener: (Boolean) -> Unit) {
        switchChangedListener = listener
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
    }

    private fun label(text: Int) = AppCompatTextView(context).apply {
        setText(text)
        gravity = Gravity.CENTER
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
    }
}
