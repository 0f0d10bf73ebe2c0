package app.home

import android.view.View
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the bottom menu container for true and removes it from layout for false.
 */
class BottomMenuVisibilityCollector(private val activity: MainActivity) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.binding.bottomMenuContainer.visibility = if (value) View.VISIBLE else View.GONE
    }

}
