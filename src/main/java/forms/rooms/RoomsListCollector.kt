package forms.rooms

import com.branelor.forms.ui.details.RoomsFormsDetailsFragment
import models.RoomsFormQuestion as SelectHeaderItem

class RoomsListCollector(
    val fragment: RoomsFormsDetailsFragment
) : suspend (List<SelectHeaderItem>) -> Unit {

    override suspend fun invoke(items: List<SelectHeaderItem>) {
        // submitList replaces the adapter's whole list with items.
        fragment.roomsFormsDetailAdapter.submitList(items)
    }
}
