package chat

import java.util.TimerTask

/** Hands the counted text length to the view model, off the main thread. */
class ReportTimerTask(val viewModel: ChatViewModel, val length: Int) : TimerTask() {
    override fun run() {
        viewModel.setTextLength(length)
    }
}
