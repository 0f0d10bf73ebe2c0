package app.classes

import app.common.Selection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

// Holds the class the user has selected (its data a ClassItem), null until one is
class ClassesRepositoryImpl {
    private val _selectedClass = MutableStateFlow<Selection?>(null)
    val selectedClass: StateFlow<Selection?> = _selectedClass.asStateFlow()

    fun select(item: ClassItem) {
        _selectedClass.value = Selection(item)
    }
}
