/*
 * Draws its span of text over an optional pill-shaped background. The pill is as wide as the
 * measured text and as tall as the line's full top-to-bottom height.
 */
package app.athletics.scores

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/** Draws the spanned text (the applied filter count) on a rounded badge. */
class FormsAdapter : ReplacementSpan() {

  var backgroundColor: Int? = null
  var textColor: Int? = null

  override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
    paint.measureText(text, start, end).toInt()

  override fun draw(
    canvas: Canvas, text: CharSequence?, start: Int, end: Int,
    x: Float, top: Int, y: Int, bottom: Int, paint: Paint
  ) {
    if (text == null) return
    val textPaint = Paint(paint)
    backgroundColor?.let { color ->
      val rect = RectF(x, top.toFloat(), x + paint.measureText(text, start, end), bottom.toFloat())
      // The radius is half the height, so the ends are full semicircles; for example, a 40 px tall
      // line gets 20 px corners.
      val radius = rect.height() / 2
      textPaint.color = color
      canvas.drawRoundRect(rect, radius, radius, textPaint)
    }
    // The copied paint may still hold the background colour, so it is reset. With no textColor,
    // the text keeps the colour of the paint that was passed in.
    textPaint.color = textColor ?: paint.color
    canvas.drawText(text, start, end, x, y.toFloat(), textPaint)
  }
}
