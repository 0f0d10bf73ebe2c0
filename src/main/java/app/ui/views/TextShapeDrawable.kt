package app.ui.views

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RectShape
import android.graphics.drawable.shapes.RoundRectShape

/**
 * Fills the builder's shape with its color, then draws an optional border and centered text on
 * top.
 */
class TextShapeDrawable(
    builder: TextShapeDrawableBuilder,
) : ShapeDrawable(builder.getShape()) {

    private val textPaint: Paint

    private val borderPaint: Paint

    private val text: String

    private val shape: RectShape?

    private val height: Int

    private val width: Int

    private val fontSize: Int

    private val radius: Float

    private val borderThickness: Int

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        // shape properties
        shape = builder.getShape()
        // -1 means no fixed size. draw then uses the bounds, and the intrinsic getters report -1,
        // the Drawable value for no intrinsic size.
        height = -1
        width = -1

        // text and color
        text = builder.getText()
        radius = builder.getCornerRadius()

        // text paint settings
        fontSize = builder.getFontSize()
        borderThickness = builder.getBorderThickness()
        textPaint = Paint()
        textPaint.setColor(builder.getTextColor())
        textPaint.setAntiAlias(true)
        textPaint.setFakeBoldText(false)
        textPaint.setStyle(Paint.Style.FILL)
        textPaint.setTypeface(builder.getFont())
        textPaint.setTextAlign(Paint.Align.CENTER)
        textPaint.setStrokeWidth(
            builder
                .getBorderThickness()
                .toFloat()
        )
        borderPaint = Paint()
        // The border uses the same color as the text.
        borderPaint.setColor(textPaint.getColor())
        borderPaint.setStyle(Paint.Style.STROKE)
        borderPaint.setStrokeWidth(borderThickness.toFloat())

        // drawable paint color
        val paint: Paint = paint
        // ShapeDrawable's own paint fills the shape, separate from the text and border paints.
        paint.setColor(builder.getColor())
    }

    override fun draw(canvas: Canvas) {
        // The shape is drawn first, so the border and text appear on top of it.
        super.draw(canvas)
        val r: Rect = getBounds()

        // draw border
        if (borderThickness > 0) {
            drawBorder(canvas)
        }

        // The translate puts text coordinates at the bounds origin, and restoreToCount undoes it
        // for later drawing.
        val count: Int = canvas.save()
        canvas.translate(r.left.toFloat(), r.top.toFloat())

        // draw text
        val width = if (width < 0) r.width() else width
        val height = if (height < 0) r.height() else height
        // A negative font size means half the smaller side: 100×60 bounds give 30.
        val fontSize = if (fontSize < 0) width.coerceAtMost(height) / 2 else fontSize
        textPaint.setTextSize(fontSize.toFloat())
        // ascent is negative. With height 60, ascent -28 and descent 7, yPos = 30 + 10.5 = 40.5,
        // which centers the glyphs vertically.
        val yPos = ((height / 2).toFloat() - (textPaint.descent() + textPaint.ascent()) / 2)
        canvas.drawText(
            text,
            width / 2.toFloat(),
            yPos as Float,
            textPaint
        )
        canvas.restoreToCount(count)
    }

    /**
     * Alpha and color filter apply only to the text, not to the fill or the border.
     */
    override fun setAlpha(alpha: Int) {
        textPaint.setAlpha(alpha)
    }

    override fun setColorFilter(cf: ColorFilter?) {
        textPaint.setColorFilter(cf)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicWidth(): Int {
        return width
    }

    override fun getIntrinsicHeight(): Int {
        return height
    }

    /**
     * Draw text's border rect on canvas
     *
     * @param canvas canvas to draw into
     */
    private fun drawBorder(canvas: Canvas) {
        val rect = RectF(getBounds())
        // A stroke is centered on its path, so insetting by half the thickness keeps it inside the
        // bounds: thickness 4 insets by 2.
        rect.inset(borderThickness / 2f, borderThickness / 2f)
        // The border follows the builder's shape. Any other shape, including null, gets a plain
        // rectangle.
        if (shape is OvalShape) {
            canvas.drawOval(rect, borderPaint)
        } else if (shape is RoundRectShape) {
            canvas.drawRoundRect(rect, radius, radius, borderPaint)
        } else {
            canvas.drawRect(rect, borderPaint)
        }
    }
}
