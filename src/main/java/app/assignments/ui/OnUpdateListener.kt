package app.assignments.ui

import app.classes.selection.ClassSelectionViewModel
import app.updates.UpdateEvent
import kotlinx.coroutines.flow.MutableSharedFlow

/** Hears live updates; the selected class's classwork updates are published to [classworkUpdates]. */
interface OnUpdateListener {
    val repository: ClassSelectionViewModel
    val classworkUpdates: MutableSharedFlow<UpdateEvent>
}
