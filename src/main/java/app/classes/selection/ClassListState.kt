package app.classes.selection

// The class list as the selection code writes it
internal val ClassSelectionViewModel.mutableClassList get() = classList
