@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.math

import app.language.flow.CacheState
import java.util.Arrays as ArrayHelpers
import geometry.Unpacker
import androidx.compose.ui.input.pointer.PointerInputChange as Track
import pointer.TrackStatus
import preconditions.Errors
import kotlin.math.sqrt

/**
 * Keeps per-axis sample buffers in a CacheState and fits a polynomial of degree at most 2 to
 * points by least squares.
 */
object PolyFit {

    fun advance(homePoints: CacheState, inputPoints: Track) {

        if (TrackStatus.isReset(inputPoints)) {
            ArrayHelpers.fill(homePoints.xChannel.samples, null)
            homePoints.xChannel.index = 0
            ArrayHelpers.fill(homePoints.yChannel.samples, null)
            homePoints.yChannel.index = 0
            homePoints.lastTimestamp = 0L
        }

        // When the track is not active, historical points are fed first, then the latest value, so
        // samples stay in timestamp order.
        if (!TrackStatus.isActive(inputPoints)) {

            (inputPoints.historical ?: emptyList()).forEach {
                homePoints.xChannel.addDataPoint(it.uptimeMillis, Unpacker.unpackX(it.position))
                homePoints.yChannel.addDataPoint(it.uptimeMillis, Unpacker.unpackY(it.position))
            }
            homePoints.xChannel.addDataPoint(
                inputPoints.uptimeMillis,
                Unpacker.unpackX(inputPoints.position)
            )
            homePoints.yChannel.addDataPoint(
                inputPoints.uptimeMillis,
                Unpacker.unpackY(inputPoints.position)
            )
        }

        if (TrackStatus.isActive(inputPoints)) {

            val timeSinceLastFrame = inputPoints.uptimeMillis - homePoints.lastTimestamp
            // A gap over 40 ms since the last active frame drops the old samples so stale motion
            // does not skew the fit.
            if (timeSinceLastFrame > 40L) {

                ArrayHelpers.fill(homePoints.xChannel.samples, null)
                homePoints.xChannel.index = 0
                ArrayHelpers.fill(homePoints.yChannel.samples, null)
                homePoints.yChannel.index = 0
                homePoints.lastTimestamp = 0L
            }
        }
        // Always recorded last, so the reset on line 49 only matters for the gap check of this
        // call.
        homePoints.lastTimestamp = inputPoints.uptimeMillis
    }

    /**
     * Iterates over x's length, so y must be at least as long as x.
     */
    fun dot(x: FloatArray, y: FloatArray): Float {
        var sum = 0.0f
        for (i in x.indices) {
            sum += x[i] * y[i]
        }
        return sum
    }

    /**
     * coeffsOut must hold degree + 1 entries, constant term first. n of zero fails before any
     * work.
     */
    fun solveLeastSquares(xs: FloatArray, ys: FloatArray, n: Int, coeffsOut: FloatArray) {

        if (n == 0) {
            Errors.fail("At least one point must be provided")
        }
        // Degree is capped by the point count: 1 point gives a constant, 2 a line, 3 or more a
        // quadratic.
        val degree = 2.coerceAtMost(n - 1)
        val columns = degree + 1
        val vandermonde: Array<FloatArray> = Array(columns) { FloatArray(n) }
        for (c in 0 until n) {
            vandermonde[0][c] = 1.0f
            for (d in 1 until columns) {
                vandermonde[d][c] = vandermonde[d - 1][c] * xs[c] // x^d = x^(d-1) * x
            }
        }
        // Gram–Schmidt: orthonormalize the rows, and remember the
        // triangular factor R so that V = Qᵀ R.
        val q: Array<FloatArray> = Array(columns) { FloatArray(n) }
        val rMat: Array<FloatArray> = Array(columns) { FloatArray(columns) }

        for (r in 0 until columns) {
            vandermonde[r].copyInto(q[r], 0, 0, n)
            for (p in 0 until r) {
                val projection = dot(q[r], q[p])
                for (c in 0 until n) {
                    q[r][c] -= q[p][c] * projection
                }
            }
            var norm = sqrt(dot(q[r], q[r]))
            // Clamping the norm avoids division by zero when a row is dependent, such as repeated
            // x values, at the cost of a poorly scaled result.
            if (norm < 1e-6f) norm = 1e-6f
            val invNorm = 1.0f / norm
            for (c in 0 until n) {
                q[r][c] *= invNorm
            }
            for (p in 0 until columns) {
                // R is upper triangular, so entries below the diagonal are zero and back
                // substitution can skip them.
                rMat[r][p] = if (p < r) 0f else dot(q[r], vandermonde[p])
            }
        }
        // back substitution: solve R c = Qᵀ y.
        for (c in degree downTo 0) {
            var b = dot(q[c], ys)
            for (c2 in degree downTo c + 1) {
                b -= rMat[c][c2] * coeffsOut[c2]
            }
            coeffsOut[c] = b / rMat[c][c]
        }
    }


}
