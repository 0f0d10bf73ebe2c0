package style

import n0.G_2
import n0.o_2
import n0.s_2

class BrushStyle(
  value: o_2,
  override val alpha: Float,
) : Brush {

  override val color: Long
    get() = s_2.g

  override val brush: G_2?
    get() = null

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
