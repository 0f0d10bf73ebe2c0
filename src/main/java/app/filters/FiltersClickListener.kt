package app.filters

import android.view.View
import androidx.lifecycle.viewModelScope
import com.branelor.app.filters.FiltersBottomSheetDialog
import kotlinx.coroutines.launch

/**
 * Click listener for the filters dialog.
 * kind 0: emits an event from the view model; any other kind: reports the selected filter
 * (or that none is selected) and dismisses the dialog.
 */
class FiltersClickListener(
    private val kind: Int,
    private val dialog: FiltersBottomSheetDialog
) : View.OnClickListener {

    /** The apply button's listener, built with the dialog first. */
    constructor(dialog: FiltersBottomSheetDialog, kind: Int) : this(kind, dialog)

    /**
     * Kind 0 does not dismiss the dialog; any other kind always dismisses it after reporting the
     * selection.
     */
    override fun onClick(v: View) {
        if (kind == 0) {
            val vm = dialog.viewModel
            vm.viewModelScope.launch {
                ClearFiltersSuspend(vm).invoke()
            }
        } else {
            // The selection is read once at click time, so a later change to the flow does not
            // affect this click.
            val selectedId = dialog.viewModel.selectedFilterId.value
            if (selectedId != null) {
                dialog.onFilterSelected(selectedId)
            } else {
                dialog.onNoFilterSelected()
            }
            dialog.dismiss()
        }
    }
}
