package app.classes

import app.common.Selection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ClassesRepositoryImpl : ClassesRepository {
    private val _selectedClass = MutableStateFlow<Selection?>(null)
    override val selectedClass: StateFlow<Selection?> = _selectedClass.asStateFlow()

    fun select(item: ClassItem) {
        _selectedClass.value = Selection(item)
    }
}
