package app.filters

import android.view.View
import app.binding.FiltersBinding
import com.google.android.material.button.MaterialButton

/**
 * Shows the clear button only while a filter is selected.
 */
class ClearButtonVisibilityUpdater(
    private val value: Long?,
    private val binding: FiltersBinding
) {
    /**
     * A null value hides the button with GONE, so it takes no layout space; any id, including
     * zero, shows it.
     */
    fun update() {
        (binding.bClear as MaterialButton).setVisibility(
            if (value == null) View.GONE else View.VISIBLE
        )
    }
}
