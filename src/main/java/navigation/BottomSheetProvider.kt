package navigation

import com.branelor.chat.ui.models.MessageUI

/** The actions the message options sheet hands back, each for the message it was opened on. */
interface BottomSheetProvider {
    fun bottomSheetReportMessageEvent(message: MessageUI)

    fun bottomSheetRetractReportEvent(message: MessageUI)

    fun bottomSheetFlagMessageEvent(message: MessageUI)

    fun bottomSheetUnflagMessageEvent(message: MessageUI)

    fun bottomSheetResolveFlagMessageEvent(message: MessageUI)
}
