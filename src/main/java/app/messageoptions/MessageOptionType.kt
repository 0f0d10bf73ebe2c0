package app.messageoptions

import app.analytics.MessageOption

/** Tells which kind of device events are sent from. */
interface MessageOptionType {
    val deviceType: MessageOption
}
