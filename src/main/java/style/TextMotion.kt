package style

class TextMotion(
  val level: Int,
  val animated: Boolean,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TextMotion) return false
    return level == other.level && animated == other.animated
  }

  override fun hashCode(): Int {
    var result = level.hashCode()
    result = 31 * result + animated.hashCode()
    return result
  }

  /**
   * Matches by value equality, so any instance with level 2 and not animated prints as Static, not
   * only the companion one.
   */
  override fun toString(): String =
    when (this) {
      STATIC -> "TextMotion.Static"
      ANIMATED -> "TextMotion.Animated"
      else -> "Invalid"
    }

  companion object {
    /**
     * Static and Animated differ in both level and flag; other combinations print as Invalid.
     */
    val STATIC = TextMotion(2, false)

    val ANIMATED = TextMotion(1, true)
  }
}
