/*
 * TextDrawable draws a ShapeDrawable oval filled with one colour, optionally ringed by a darker
 * border, with text centred and sized to its bounds. Builder collects the text colour and border
 * width, and buildRound supplies the text and fill.
 */
package app.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape

/** A round drawable of one colour with a short text, such as initials, centred on it. */
class TextDrawable private constructor(
    private val text: String,
    color: Int,
    textColor: Int,
    private val borderThickness: Int
) : ShapeDrawable(OvalShape()) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = textColor
        textAlign = Paint.Align.CENTER
    }

    // The border is the fill colour a little darker.
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Each channel is scaled by 0.9 and truncated, so red 200 becomes 180. Color.rgb drops the
        // fill's alpha, making the border opaque.
        this.color = Color.rgb((Color.red(color) * 0.9f).toInt(), (Color.green(color) * 0.9f).toInt(), (Color.blue(color) * 0.9f).toInt())
        style = Paint.Style.STROKE
        strokeWidth = borderThickness.toFloat()
    }

    init {
        // paint is ShapeDrawable's fill paint, which super.draw uses for the oval.
        paint.color = color
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val r = bounds
        if (borderThickness > 0) {
            val rect = RectF(r)
            // The stroke is centred on the oval's path, so insetting by half its thickness keeps
            // it inside the bounds.
            rect.inset(borderThickness / 2f, borderThickness / 2f)
            canvas.drawOval(rect, borderPaint)
        }
        // The text size is half the shorter side: 96×64 bounds give size 32.
        textPaint.textSize = minOf(r.width(), r.height()) / 2f
        // ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the glyphs sit vertically centred.
        canvas.drawText(text, r.exactCenterX(), r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
    }

    class Builder {
        private var textColor = Color.WHITE
        private var borderThickness = 0

        fun textColor(color: Int) = apply { textColor = color }

        fun withBorder(thickness: Int) = apply { borderThickness = thickness }

        fun buildRound(text: String, color: Int) = TextDrawable(text, color, textColor, borderThickness)
    }

    companion object {
        fun builder() = Builder()
    }
}
