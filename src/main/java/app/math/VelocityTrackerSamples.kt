@file:Suppress("UNCHECKED_CAST")

package app.math

import androidx.compose.ui.input.pointer.util.VelocityTracker1D
import app.runtime.field

// VelocityTracker1D's private sample buffer and its write index, which PolyFit's merged reset
// branches clear under the library's own names; only reflection reaches them from here.

internal val VelocityTracker1D.samples: Array<Any?>
    get() = field(VelocityTracker1D::class.java, "samples").get(this) as Array<Any?>

internal var VelocityTracker1D.index: Int
    get() = field(VelocityTracker1D::class.java, "index").getInt(this)
    set(value) = field(VelocityTracker1D::class.java, "index").setInt(this, value)
