package app.notifications

import com.branelor.classsectionmenu.RoomsMenuFragment
import com.branelor.classsectionmenu.rvRoomsMenuRooms

internal class ClassListCollector(private val fragment: RoomsMenuFragment) {

    suspend fun start() {
        fragment.viewModel.readReceiptState.collect { items ->
            fragment.roomsAdapter.submitList(items)
            // -1 when no item is selected
            val selectedPos = items.indexOfFirst { it.isSelected }
            // Runs after submitList, so the index comes from the same list the adapter was just
            // given.
            fragment.binding.rvRoomsMenuRooms.scrollToPosition(selectedPos)
        }
    }
}
