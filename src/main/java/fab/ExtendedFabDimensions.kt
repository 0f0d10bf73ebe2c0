package fab

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

// The button's own size and padding, which it keeps in private fields, read for its size strategies.

private fun ExtendedFloatingActionButton.intField(name: String): Int =
    ExtendedFloatingActionButton::class.java.getDeclaredField(name).apply { isAccessible = true }.getInt(this)

/** The layout width the button was given (MATCH_PARENT, WRAP_CONTENT, 0 or a size). */
val ExtendedFloatingActionButton.q0: Int
    get() = intField("originalWidth")

/** The layout height the button was given. */
val ExtendedFloatingActionButton.p0: Int
    get() = intField("originalHeight")

/** The start padding of the extended button. */
val ExtendedFloatingActionButton.j0: Int
    get() = intField("extendedPaddingStart")

/** The end padding of the extended button. */
val ExtendedFloatingActionButton.i0: Int
    get() = intField("extendedPaddingEnd")
