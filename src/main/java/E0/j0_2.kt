package E0

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.savedstate.SavedStateRegistry

/**
 * Saved-state providers merged into one class; caseIndex picks the provider and subject is what it
 * saves.
 */
class j0_2(@JvmField val caseIndex: Int, @JvmField val subject: Any?) : SavedStateRegistry.SavedStateProvider {

    override fun saveState(): Bundle {
        return when (caseIndex) {
            // The nav host's controller state, or an empty bundle when it has none.
            5 -> (subject as NavController).saveState() ?: Bundle.EMPTY
            // The nav host fragment's graph id, saved only when one is set.
            6 -> {
                val graphId = NavHostFragment::class.java.getDeclaredField("graphId")
                    .apply { isAccessible = true }.getInt(subject as NavHostFragment)
                if (graphId != 0) {
                    Bundle().apply { putInt("android-support-nav:fragment:graphId", graphId) }
                } else {
                    Bundle.EMPTY
                }
            }
            else -> throw IllegalArgumentException("Unknown case $caseIndex")
        }
    }
}
