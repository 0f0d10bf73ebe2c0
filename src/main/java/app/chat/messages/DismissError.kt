/*
 * A data-less BaseState singleton; every use shares the one instance.
 */
package app.chat.messages

import app.state.BaseState

object DismissError : BaseState()
