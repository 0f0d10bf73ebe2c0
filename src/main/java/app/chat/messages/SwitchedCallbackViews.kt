package app.chat.messages

import android.widget.TextView
import app.assignments.ui.tvExpandToggle
import app.ui.binding.DetailScreenBinding
import com.branelor.chat.ui.senderbox.SenderCenterBox

/** A classwork row's "see more" toggle, shown once the instructions run past two lines. */
internal val DetailScreenBinding.tvSeeMore: TextView
    get() = tvExpandToggle

/** The sender box's listener: the screen that hosts it, or null before one is set. */
internal val SenderCenterBox.callback
    get() = senderBoxListener
