package drawing

/** Transforms a draw context's canvas: insets its bounds, scales about a pivot, translates it. */
interface CanvasTransform
