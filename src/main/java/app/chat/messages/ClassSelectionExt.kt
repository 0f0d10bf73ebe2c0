package app.chat.messages

import app.classes.selection.ClassSelectionViewModel

// The selected class as the dispatch cases read it.
val ClassSelectionViewModel.currentClass get() = classState
