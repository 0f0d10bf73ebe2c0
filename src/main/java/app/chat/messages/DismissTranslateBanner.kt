/*
 * A BaseState object with no fields, so all senders share one instance.
 */
package app.chat.messages

import app.state.BaseState

object DismissTranslateBanner : BaseState()
