package app.chat.messages

import com.branelor.media.dining.ui.DiningFragment

/** A filter sheet's choice handed to a screen: for the dining screen (kind 22) the option with the chosen id is selected. */
class UnaryAction(val kind: Int, val target: Any) : (Long) -> Unit {
    override fun invoke(id: Long) {
        val viewModel = (target as DiningFragment).viewModel
        viewModel.selectFilter(viewModel.filterItems.value.firstOrNull { it.nameHash == id })
    }
}
