package drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable

/** A round placeholder: [Builder.text] (initials) centred on a circle of [Builder.color]. */
class InitialsDrawable(builder: Builder) : Drawable() {

    private val text = builder.text
    private val fontSize = builder.fontSize

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = builder.color }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = builder.textColor
        typeface = builder.font
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        val r = bounds
        canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), minOf(r.width(), r.height()) / 2f, circlePaint)
        // Without a font size the text takes half the drawable's smaller side.
        textPaint.textSize = if (fontSize > 0) fontSize.toFloat() else minOf(r.width(), r.height()) / 2f
        canvas.drawText(text, r.exactCenterX(), r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        circlePaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    class Builder {
        var text: String = ""
        var color: Int = Color.GRAY
        var textColor: Int = Color.WHITE
        var font: Typeface = Typeface.DEFAULT
        var fontSize: Int = -1
    }

    companion object {
        fun builder() = Builder()
    }
}
