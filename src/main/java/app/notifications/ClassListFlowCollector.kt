package app.notifications

import android.view.View
import com.branelor.classsectionmenu.RoomsMenuFragment

internal class ClassListFlowCollector(private val fragment: RoomsMenuFragment) {

    suspend fun start() {
        fragment.viewModel.classes.collect { classes ->
            fragment.classSelectorAdapter.submitList(classes)

            // Empty and non-empty states are mutually exclusive: the empty message shows only when
            // the list is empty.
            val isEmpty = classes.isEmpty()
            fragment.binding.tvRoomsMenuEmptyClasses.visibility =
                if (isEmpty) View.VISIBLE else View.GONE
            // The four class and feature views share one visibility, so they always show or hide
            // together.
            val visibility = if (isEmpty) View.GONE else View.VISIBLE
            fragment.binding.tvRoomsMenuClassTitle.visibility = visibility
            fragment.binding.clSelectClassWrapper.visibility = visibility
            fragment.binding.tvFeatureTitle.visibility = visibility
            fragment.binding.rvRoomsMenuClassFeatureSelector.visibility = visibility
        }
    }
}
