package forms.detail

import androidx.recyclerview.widget.DiffUtil
import app.calendar.ui.CalendarDay
import app.calendar.ui.CalendarMonth
import com.branelor.media.staff.ui.model.StaffMemberUI
import com.branelor.notification.center.ui.models.MessageUI
import model.AthleticScore
import ui.models.PbisIncentiveUI as PbisIncentiveItem
import ui.models.RedeemableRewardUI as RedeemableRewardItem

// kind selects which list's item type this callback compares; any other kind compares by equality.
// T is the list's item type, named by the adapter that creates it.
class DiffCallback<T : Any>(val kind: Int = 0) : DiffUtil.ItemCallback<T>() {

    /**
     * Items are the same when their key matches, so an edited item is updated in place.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when (kind) {
            2 -> (oldItem as StaffMemberUI).id == (newItem as StaffMemberUI).id
            4 -> (oldItem as CalendarDay).yearMonthDay == (newItem as CalendarDay).yearMonthDay
            5 -> (oldItem as CalendarMonth).yearMonth == (newItem as CalendarMonth).yearMonth
            8 -> (oldItem as MessageUI).id == (newItem as MessageUI).id
            13 -> (oldItem as PbisIncentiveItem).id == (newItem as PbisIncentiveItem).id
            15 -> (oldItem as RedeemableRewardItem).id == (newItem as RedeemableRewardItem).id
            18 -> (oldItem as AthleticScore).id == (newItem as AthleticScore).id
            else -> oldItem == newItem
        }
    }

    /**
     * Every kind's items are data classes, so equality covers every shown field.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
