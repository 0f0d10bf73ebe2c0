package app.student.notes

import ui.models.PbisIncentiveUI as PbisIncentiveItem
import ui.models.PbisNoteUI as PbisNoteItem
import ui.models.PbisStudentUI as PbisStudentItem
import ui.models.RedeemableRewardUI as RedeemableRewardItem

/**
 * Every field has a default, so ViewState(status) resets all data. The loader relies on this to
 * clear old rewards and notes when it starts loading.
 */
data class ViewState(
    val viewStatus: ViewStatus = ViewStatus.Initial,
    val rewardsList: List<RedeemableRewardItem> = emptyList(),
    val student: PbisStudentItem? = null,
    val notes: List<PbisNoteItem> = emptyList(),
    val incentiveList: List<PbisIncentiveItem> = emptyList(),
    val translated: Boolean = false
)
