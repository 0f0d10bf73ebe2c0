package events

/** A one-off event a screen reacts to once, such as a message or a navigation. */
interface UiEvent
