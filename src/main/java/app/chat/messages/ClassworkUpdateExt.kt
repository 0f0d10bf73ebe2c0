package app.chat.messages

import app.classes.selection.ClassSelectionViewModel
import app.updates.UpdateEvent
import kotlinx.coroutines.flow.MutableSharedFlow

/** The class the update listener compares an update's class id with. */
internal val ClassSelectionViewModel.selectedClassroom
    get() = classState

/** Hands the update to the flow's collectors without suspending; dropped if none has room. */
internal fun MutableSharedFlow<UpdateEvent>.publish(update: UpdateEvent) {
    tryEmit(update)
}
