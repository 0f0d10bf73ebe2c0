/*
 * A BaseState singleton that carries no data; every use shares one instance.
 */
package app.chat.messages

import app.state.BaseState

object ClearAttachments : BaseState()
