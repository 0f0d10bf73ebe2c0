package app.ui.views

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.shapes.RectShape

/**
 * Settings of a [TextShapeDrawable]: the shape and its fill color, and the text drawn on it. A
 * negative font size means half the smaller side; a border thickness of 0 draws no border.
 */
class TextShapeDrawableBuilder(
    private val text: String,
    private val color: Int,
    private val shape: RectShape = RectShape(),
    private val textColor: Int = Color.WHITE,
    private val font: Typeface = Typeface.create("sans-serif-light", Typeface.NORMAL),
    private val fontSize: Int = -1,
    private val borderThickness: Int = 0,
    private val cornerRadius: Float = 0f,
) {
    fun getText(): String = text

    fun getColor(): Int = color

    fun getShape(): RectShape = shape

    fun getTextColor(): Int = textColor

    fun getFont(): Typeface = font

    fun getFontSize(): Int = fontSize

    fun getBorderThickness(): Int = borderThickness

    fun getCornerRadius(): Float = cornerRadius
}
