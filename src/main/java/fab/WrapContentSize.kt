package fab

/** The button's size when it wraps its content. */
interface WrapContentSize : SizeSpec
