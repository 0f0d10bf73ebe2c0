package app.common

// The item currently selected in a picker (a class, a ward...)
data class Selection(val data: Any)
