package sizes

import androidx.compose.ui.util.packFloats

/** Packs a width and height into a long, as a Compose size holds them. */
object SizePacking {
    @JvmStatic
    fun pack(width: Float, height: Float): Long = packFloats(width, height)
}
