/*
 * Draws an avatar placeholder: a rounded rectangle filling the bounds, with the builder's text
 * centred on it, using anti-aliased paints built once from a Builder. The builder's setters return
 * the builder so calls chain, and build hands it to the constructor. The constructor reads the
 * builder's values into its own fields, so changing the builder later does not reach a drawable
 * already built.
 */
package avatar

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * An avatar stand-in: the initials centred on a rounded background. A text size of 0 sizes the
 * text to half the drawable's height.
 */
class AvatarPlaceholderDrawable(builder: Builder) : Drawable() {
    private val text = builder.text
    private val outerRadius = builder.outerRadius.toFloat()
    private val textSize = builder.textSize
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = builder.color }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = builder.textColor
        typeface = builder.font
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        canvas.drawRoundRect(RectF(bounds), outerRadius, outerRadius, backgroundPaint)
        // A text size of 0 or less follows the bounds: at a height of 100 the text is 50 pixels,
        // and it is recomputed on every draw.
        textPaint.textSize = if (textSize > 0) textSize.toFloat() else bounds.height() / 2f
        // ascent is negative, so this centres the glyphs vertically: with ascent -40 and descent
        // 10, the baseline sits 15 below the centre.
        val baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        backgroundPaint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    class Builder {
        internal var text = ""
        internal var outerRadius = 0
        internal var textSize = 0
        internal var color = Color.GRAY
        internal var textColor = Color.WHITE
        internal var font: Typeface = Typeface.DEFAULT
        /**
         * fontSize is delegated to textSize, so writing either one changes the other.
         */
        internal var fontSize by this::textSize

        fun setText(text: String) = apply { this.text = text }
        fun setOuterRadius(radius: Int) = apply { outerRadius = radius }
        fun setTextSize(size: Int) = apply { textSize = size }
        fun setTextColor(color: Int) = apply { textColor = color }
        fun setFont(font: Typeface) = apply { this.font = font }
        fun build() = AvatarPlaceholderDrawable(this)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
