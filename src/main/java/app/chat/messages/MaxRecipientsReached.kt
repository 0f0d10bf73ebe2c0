package app.chat.messages

import app.state.BaseState

/** Sent when a recipient is picked while the selection is already at its limit. */
object MaxRecipientsReached : BaseState()
