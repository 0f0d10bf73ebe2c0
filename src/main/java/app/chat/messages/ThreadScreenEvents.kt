package app.chat.messages

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.chat.ui.models.MessageUI

/** A link in a message was tapped; the screen asks the view model to open [url]. */
data class ShowLinkEvent(val url: String) : ChatEvent()

/** A failure other than the unknown error; the screen shows the generic try-again message. */
object ShowOtherErrorEvent : ChatEvent()

/** The thread is done with: the screen reloads its messages and leaves. */
object NavigateBackEvent : ChatEvent()

/** The translated text of the message [MessageContent.messageId]. */
val MessageContent.translation: String get() = content

/** Opens the in-app web view on the "url" argument it reads. */
data class ActionMessageThreadFragmentToWebViewFragment(val url: String) : NavDirections {
    override val actionId: Int = R.id.webViewFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("url", this.url)
            return result
        }
}

fun ChatViewModel.openLink(url: String) = navigate(ActionMessageThreadFragmentToWebViewFragment(url))

/** The failed message is sent again through the resend use case. */
fun ChatViewModel.resendMessage(message: MessageUI) = onAction(ResendMessage(message))

/** A failed message the user gives up on goes out as a delete event, like a delete picked from its menu. */
fun ChatViewModel.deleteMessage(message: MessageUI) = onEvent(DeleteMessageEvent(message.id))
