package style

/**
 * How text is painted: a solid color, or a brush with an alpha. The color is the raw Color value.
 */
interface Brush {
  val color: Long
  val brush: androidx.compose.ui.graphics.Brush?
  val alpha: Float
}
