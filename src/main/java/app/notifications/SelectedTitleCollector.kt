package app.notifications

import com.branelor.classsectionmenu.RoomsMenuFragment
import com.branelor.classsectionmenu.tvRoomsMenuTitle

internal class SelectedTitleCollector(private val fragment: RoomsMenuFragment) {

    suspend fun start() {
        fragment.viewModel.selectedClass.collect { selected ->
            val title = selected.title.ifEmpty { fragment.getString(2132017963) }
            fragment.binding.tvRoomsMenuTitle.text = title
            // Each new selection resets the selection UI to false.
            fragment.updateSelectionUi(false)
        }
    }
}
