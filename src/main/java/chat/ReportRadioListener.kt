package chat

import android.widget.RadioGroup
import com.branelor.chat.ui.ReportMessageFragment

/** Turns the checked reason button into the fragment's report reason. */
class ReportRadioListener(val fragment: ReportMessageFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        reasonOf(group, checkedId)?.let { fragment.setReportReason(it) }
    }

    companion object {
        /** The reason buttons are the group's children in [ReportReason] order; null when none is checked. */
        fun reasonOf(group: RadioGroup, checkedId: Int): ReportReason? {
            if (checkedId == -1) return null
            val index = group.indexOfChild(group.findViewById(checkedId))
            return ReportReason.entries.getOrNull(index)
        }
    }
}
