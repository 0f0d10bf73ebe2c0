package monthbinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Binding of one calendar month row: its root is the list of the month's days itself. */
class ItemCalendarMonthBinding(
    private val rootView: RecyclerView,
    val daysList: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
