package geometry

import androidx.compose.ui.geometry.Offset

/** Reads the axes of a pointer position. */
object Unpacker {
    fun unpackX(position: Offset): Float = position.x

    fun unpackY(position: Offset): Float = position.y
}
