package daybinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/** Binding of one calendar day cell: its root is the day's text view itself. */
class ItemDayCalendarBinding(
    private val rootView: AppCompatTextView,
    val dayText: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
