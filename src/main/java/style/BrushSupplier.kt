package style

class BrushSupplier(
  val brush: Brush,
  val index: Int,
) : () -> Any? {
  /**
   * Index 0 yields the alpha; any other index yields the brush itself.
   */
  override fun invoke(): Any? =
    when (index) {
      0 -> brush.alpha
      else -> brush
    }
}
