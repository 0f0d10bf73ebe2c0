package app.chat.messages

import app.state.Event

/** The event's content, read without marking it handled. */
fun <T> Event<T>.peekContent(): T = content
