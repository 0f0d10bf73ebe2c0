package app.attachments.ui

import androidx.fragment.app.FragmentManager
import app.base.RoomsDispatchersProvider
import app.chat.messages.ChatViewModel
import com.branelor.chat.ui.RecordAudioMessageFragment
import com.branelor.chat.ui.senderbox.SenderCenterBox
import com.branelor.core.ui.customviews.CustomTextInputEditText

// TouchActionHandler's chat parts under the names its code uses.

/** The sender box's text field, whose trailing drawable opens the recorder. */
internal val SenderCenterBox.messageInput: CustomTextInputEditText
    get() = inputField

internal val ChatViewModel.dispatcher: RoomsDispatchersProvider
    get() = dispatchersProvider

/** Where the recorder hands the recorded file's path. */
internal var RecordAudioMessageFragment.recordedFile: (String) -> Unit
    get() = recordingConfig
    set(value) {
        recordingConfig = value
    }

/** Shows the recorder sheet. */
internal fun RecordAudioMessageFragment.q0(manager: FragmentManager, tag: String?) = show(manager, tag)
