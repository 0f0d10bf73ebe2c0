package app.classes.selection

import models.ClassModel

// Restores the previously selected class, falling back to the first class in the list.
internal suspend fun ClassSelectionViewModel.selectLastClass() {
    // A missing or stale stored id falls through to the first class.
    val lastSelectedClassID: String? = sharedPreferencesManager.getString("last_selected_class", null)
    // first() throws NoSuchElementException when the class list is empty, so callers must load
    // classes first.
    val lastSeenClass: ClassModel = mutableClassList.value.find { it.arnId == lastSelectedClassID } ?: mutableClassList.value.first()
    selectClass(lastSeenClass)
}
