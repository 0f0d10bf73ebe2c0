package style

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush

class BrushStyle(
  value: ShaderBrush,
  override val alpha: Float,
) : Brush {

  override val color: Long
    get() = Color.Unspecified.value.toLong()

  override val brush: androidx.compose.ui.graphics.Brush? =
    value

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BrushStyle) return false
    // Equality ignores the brush value and compares alpha alone; compareTo makes NaN equal to NaN
    // and 0.0 differ from -0.0.
    return alpha.compareTo(other.alpha) == 0
  }

  override fun hashCode(): Int {
    throw NullPointerException()
  }

  override fun toString(): String {
    return "BrushStyle(value=${null}, alpha=$alpha)"
  }

}
