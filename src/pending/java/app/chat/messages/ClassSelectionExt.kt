package app.chat.messages

import app.classes.selection.ClassSelectionViewModel
import app.state.Event
import models.ClassModel

// The selected class as the dispatch cases read it.
val ClassSelectionViewModel.currentClass get() = classState

// Reads an event's content without marking it handled.
fun <T> Event<T>.peekContent(): T = content

// The id a class's chats and badges are keyed by.
val ClassModel.uniqueId: String get() = id
