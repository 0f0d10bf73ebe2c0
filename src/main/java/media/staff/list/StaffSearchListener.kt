package media.staff.list

import androidx.lifecycle.viewModelScope
import com.branelor.media.staff.ui.StaffFragment
import kotlinx.coroutines.launch
import selection.SelectionItem

class StaffSearchListener(
    private val fragment: StaffFragment
) : (String) -> Unit {
    /**
     * Each query starts a new search coroutine, and earlier searches are not cancelled here.
     */
    override fun invoke(query: String) {
        fragment.vm.run {
            viewModelScope.launch {
                staffSearchCoroutine(query)
            }
        }
    }
}

class StaffSelectionListener(
    private val fragment: StaffFragment
) : (SelectionItem) -> Unit {
    override fun invoke(item: SelectionItem) {
        fragment.vm.run {
            viewModelScope.launch {
                staffSelectionCoroutine(item)
            }
        }
    }
}
