package geometry

import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

/** The width and height of a Compose size packed in a long. */
object PackedSize {
    @JvmStatic
    fun width(packed: Long): Float = unpackFloat1(packed)

    @JvmStatic
    fun height(packed: Long): Float = unpackFloat2(packed)
}
