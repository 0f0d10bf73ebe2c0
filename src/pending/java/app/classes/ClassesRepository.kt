package app.classes

import app.common.Selection
import kotlinx.coroutines.flow.StateFlow

interface ClassesRepository {
    // The class the user has selected (its data a ClassItem), null until one is
    val selectedClass: StateFlow<Selection?>
}
