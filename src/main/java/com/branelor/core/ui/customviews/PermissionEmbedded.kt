package com.branelor.core.ui.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton

/**
 * An in-page prompt asking for the notification permission: an optional illustration, a title, a
 * subtitle, an accept button and a cancel button. The small dialog form drops the illustration and
 * the subtitle.
 */
class PermissionEmbedded @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val image = ImageView(context).apply { visibility = View.GONE }
    private val title = TextView(context)
    private val subtitle = TextView(context)
    private val acceptButton = MaterialButton(context)
    private val cancelButton = MaterialButton(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        cancelButton.setText(android.R.string.cancel)
        addView(image)
        addView(title)
        addView(subtitle)
        addView(acceptButton)
        addView(cancelButton)
    }

    fun setTitleText(text: String) {
        title.text = text
    }

    fun setSubtitleText(text: String) {
        subtitle.text = text
    }

    fun setAcceptButton(text: String) {
        acceptButton.text = text
    }

    fun setLargeDrawable(drawable: Drawable?) {
        image.setImageDrawable(drawable)
        image.visibility = if (drawable != null) View.VISIBLE else View.GONE
    }

    fun setSmallDialog(small: Boolean) {
        subtitle.visibility = if (small) View.GONE else View.VISIBLE
        if (small) image.visibility = View.GONE
    }

    fun setOnAcceptClickListener(listener: OnClickListener) {
        acceptButton.setOnClickListener(listener)
    }

    /** Runs [action] when the accept button is clicked. */
    fun setOnAcceptClickListener(action: () -> Unit) {
        acceptButton.setOnClickListener { action() }
    }

    fun setOnCancelClickListener(listener: OnClickListener) {
        cancelButton.setOnClickListener(listener)
    }
}
