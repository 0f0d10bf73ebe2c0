@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package boxes

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

// The measure policy of a Box with the given alignment.
object BoxPolicies {
    fun policyFor(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
}
