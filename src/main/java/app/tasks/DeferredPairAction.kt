package app.tasks

import androidx.core.view.updatePadding
import app.filters.binding.ApplyButtonBinding
import com.branelor.app.filters.FiltersBottomSheetDialog

/** An action on two targets posted to run after the current layout pass; kind picks what it does. */
class DeferredPairAction(private val kind: Int, private val first: Any, private val second: Any) : Runnable {
    override fun run() {
        when (kind) {
            // Filters sheet: the chips end above the apply row laid over the sheet's bottom.
            27 -> {
                val root = (first as FiltersBottomSheetDialog).binding?.root ?: return
                root.updatePadding(bottom = (second as ApplyButtonBinding).root.height)
            }
        }
    }
}
